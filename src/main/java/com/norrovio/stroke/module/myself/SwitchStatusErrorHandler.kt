/*
 * Failure callback for switchStatusRequest; receives a code and message and ignores both.
 */
package com.norrovio.stroke.module.myself

internal object SwitchStatusErrorHandler : (Int, String) -> Unit {
    override fun invoke(code: Int, msg: String) {
    }
}
