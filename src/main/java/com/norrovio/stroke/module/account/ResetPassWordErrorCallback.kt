/*
 * Error callback taking a code and a message; its body ignores both.
 */
package com.norrovio.stroke.module.account

internal object ResetPassWordErrorCallback : (Int, String) -> Unit {
    override fun invoke(errorCode: Int, errorMessage: String) {

    }
}
