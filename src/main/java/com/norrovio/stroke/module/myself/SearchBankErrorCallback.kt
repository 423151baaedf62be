/*
 * Error callback that accepts a code and a message and does nothing with them.
 */
package com.norrovio.stroke.module.myself

object SearchBankErrorCallback : (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) {

    }
}
