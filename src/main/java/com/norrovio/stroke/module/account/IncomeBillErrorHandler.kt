/*
 * Income bill error callback; it ignores every code and message.
 */
package com.norrovio.stroke.module.account

private object IncomeBillErrorHandler : (Int, String) -> Unit {
    override fun invoke(code: Int, msg: String) {
    }
}
