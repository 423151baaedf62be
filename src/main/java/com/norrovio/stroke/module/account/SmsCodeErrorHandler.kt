/*
 * SMS code error callback; the code and message are ignored.
 */
package com.norrovio.stroke.module.account

private object SmsCodeErrorHandler : (Int, String) -> Unit {
    override fun invoke(code: Int, msg: String) {
    }
}
