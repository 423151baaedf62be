/*
 * Runs the update check for an activity and reports one result: true after the update dialog's
 * callback, null on error, false when there is no update.
 */
package com.norrovio.stroke.utils

import androidx.appcompat.app.AppCompatActivity
import com.dalbebex.comm.utils.showUpdateDialog

fun AppCompatActivity.checkUpdate(process: ((Boolean?) -> Unit)?) {
    UpdateHttpUtil.checkUpdate({t, item ->
        showUpdateDialog(this, item) {
            process?.invoke(true)
        }
    }, {
        process?.invoke(null)
    }) {
        process?.invoke(false)
    }
}
