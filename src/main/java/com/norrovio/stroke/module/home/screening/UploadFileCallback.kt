/*
 * A shared callback that takes a code and a message and ignores both.
 */
package com.norrovio.stroke.module.home.screening

internal object UploadFileCallback : (Int, String) -> Unit {
    override fun invoke(code: Int, msg: String) = Unit
}
