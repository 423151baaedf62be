/*
 * Singleton of UI helpers: it reads resources and colors through the context from ContextHolder,
 * trims whitespace from TextView text, filters rapid repeat clicks, and builds a two-colored
 * label.
 */
package com.dalbebex.comm.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.annotation.CheckResult
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.ContextHolder
import ui.common.applyStyledText
import ui.common.buildStyledText
import java.util.Objects.requireNonNull

/**
 *
 * Description: UI 工具类
 *
 */
object UIUtil {

    /**
     * Time of the last accepted click, shared by every caller of isDoubleClick.
     */
    private var lastClickTime: Long = 0L

    fun getDrawable(context: Context, @DrawableRes id: Int): Drawable? {
        requireNonNull(context, "context == null")
        return ContextCompat.getDrawable(context, id)
    }

    /**
     * 资源
     */
    fun getResources2(): Resources {
        return getContext().resources
    }

    fun getColorRes(@ColorRes id: Int): Int {
        // The id is resolved through the holder context's resources with no theme given.
        return getResources2().getColor(id)
    }

    /**
     * 尝试获取color定义的值
     */
    fun getColor2(context: Context, @ColorRes colorId: Int): Int {
        requireNonNull(context, "context == null")
        return ContextCompat.getColor(context, colorId)
    }

    /**
     * 应用上下文
     */
    fun getContext(): Context {
        return ContextHolder.getContext()
    }


    /**
     * 移除多余的空格
     */
    @CheckResult
    fun <TV : TextView?> getTrimmedText(tv: TV): String {
        requireNonNull(tv, "tv == null")
        val input = tv?.text.toString()
        // Characters at or below a space are stripped from both ends. st first advances past the
        // leading ones, then len backs off the trailing ones. Example: for "  ab ", st stops at 2
        // and len stops at 3, giving "ab". Empty or all-blank text ends the loop with "".
        var st = 0
        var me = ""
        var len = input.length - 1
        var startFound = false
        while (st <= len) {
            val charAt = input[if (!startFound) st else len]
            val len1 = charAt <= ' '
            if (!startFound) {
                if (!len1) {
                    startFound = true
                    continue
                } else ++st
            } else {
                if (!len1) {
                    me = input.subSequence(st, len + 1).toString()
                    break
                }
                --len
            }
        }
        return me
    }

    /**
     * 判断是否重复点击
     */
    fun isDoubleClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        val timeInterval: Long = currentTime - lastClickTime

        // A click 1 to 799 ms after the last accepted click counts as a double click and leaves
        // lastClickTime unchanged, so a rapid series stays blocked until 800 ms after its first
        // click. An interval of zero or less is accepted as a new click.
        return if (timeInterval < 800L && timeInterval >= 1L) {
            true
        } else {
            lastClickTime = currentTime
            false
        }
    }

    fun setFormatText(
        textView: TextView,
        title: String,
        titleColor: Int,
        s: String?,
        dataColor: Int
    ) {
        // The title and the value are colored separately. Both colors are resource ids resolved by
        // getColorRes, and a null value shows as "--".
        val content = title.buildStyledText {
            addColor(getColorRes(titleColor))
        }.append(
            (s ?: "--").buildStyledText {
                addColor(getColorRes(dataColor))
            }
        )
        textView.applyStyledText(content)
    }
}
