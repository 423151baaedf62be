/*
 * Wraps a platform Dialog. The constructor inflates the layout and sets it as the content. It
 * drops the title bar and clears the window background, so only the layout's own shape shows. It
 * then hands the dialog and the inflated view to bind, so the caller can wire buttons, for example
 * to dismiss().
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window

/**
 * A dialog that shows one layout, centred, bound by the caller once it is inflated.
 */
class CustomDialog private constructor(context: Context, layoutId: Int, bind: (CustomDialog, View) -> Unit) {

    private val dialog = Dialog(context)

    init {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // With no parent given, the layout's root loses its own layout params.
        val view = LayoutInflater.from(context).inflate(layoutId, null)
        dialog.setContentView(view)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // bind runs last, after the content and window are set up.
        bind(this, view)
    }

    fun setCancelable(cancelable: Boolean): CustomDialog = apply { dialog.setCancelable(cancelable) }

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()

    companion object {
        fun create(context: Context, layoutId: Int, bind: (CustomDialog, View) -> Unit) = CustomDialog(context, layoutId, bind)
    }
}
