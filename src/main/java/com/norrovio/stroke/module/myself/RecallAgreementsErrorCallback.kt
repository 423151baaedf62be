/*
 * Error callback that takes a code and a message and ignores both.
 */
package com.norrovio.stroke.module.myself

object RecallAgreementsErrorCallback : (Int, String) -> Unit {

    override fun invoke(code: Int, msg: String) {

    }
}
