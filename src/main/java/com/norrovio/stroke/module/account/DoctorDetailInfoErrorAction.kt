/*
 * Receives an error code and message and ignores both.
 */
package com.norrovio.stroke.module.account

object DoctorDetailInfoErrorAction : (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) {
    }
}
