package ui.common

import com.blankj.utilcode.util.ToastUtils

/**
 * A short toast; utilcode's ToastUtils shows it on the main thread from any thread. An empty text
 * shows none.
 */
object ToastUtils2 {

    fun show(msg: CharSequence?) {
        if (!msg.isNullOrEmpty()) ToastUtils.showShort(msg)
    }

    fun showToast(msg: CharSequence?) = show(msg)

    fun showShort(msg: CharSequence?) = show(msg)
}
