/*
 * Per-piece styling options used inside an addText block. Each setting affects only that piece.
 */
package view

import android.view.View

import androidx.annotation.ColorRes

interface SpanConfig {

    /**
     * 设置文字颜色，colorRes为资源id
     */
    fun setColor(@ColorRes colorRes: Int)

    /**
     * 设置点击事件，underline为是否有下划线
     */
    fun onClick(underline: Boolean = false, click: (v: View) -> Unit)
}
