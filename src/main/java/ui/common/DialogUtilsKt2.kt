/*
 * Builds a loading dialog that cannot be dismissed by the user, shows it only if the activity
 * isn't finishing, and returns it so the caller can dismiss it.
 */
package ui.common

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.WindowManager

fun createLoadingDialog(context: Activity): Dialog {
    val dialog = Dialog(context, com.dalbebex.comm.R.style.base_wait_dialog)
    dialog.setContentView(
        LayoutInflater.from(context).inflate(com.dalbebex.comm.R.layout.dialog_loading, null)
    )
    dialog.setCanceledOnTouchOutside(false)
    dialog.setCancelable(false)
    dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    // On a finishing activity the dialog is returned without being shown.
    if (!context.isFinishing) {
        dialog.show()
    }
    return dialog
}
