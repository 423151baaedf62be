/*
 * Collects the pieces added through addText into one SpannableStringBuilder. Each piece gets its
 * own spans from a fresh SpanStyle. offset always equals the builder's length, so every piece
 * covers [start, offset).
 */
package view

import android.text.Spannable
import android.text.SpannableStringBuilder

import com.dalbebex.comm.exts.NoUnderlineSpan

internal class SpanBuilderImpl : SpanBuilder {

    private val builder = SpannableStringBuilder()

    /**
     * 生效的点击span
     */
    var hasClickable = false

    /**
     * 当前结束位置
     */
    private var offset = 0

    override fun addText(text: String, init: (SpanConfig.() -> Unit)?) {
        // For example, after addText("ab") a call to addText("cde") uses start 2 and offset 5.
        val start = offset
        builder.append(text)
        offset += text.length
        val style = SpanStyle()
        init?.invoke(style)
        style.clickSpan?.also {
            builder.setSpan(it, start, offset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            hasClickable = true
        }
        // underline starts true and becomes false only through onClick, whose default is false. So
        // a clickable piece gets NoUnderlineSpan unless onClick(true) is used, and a plain piece
        // never gets it.
        if (!style.underline) {
            NoUnderlineSpan().also {
                builder.setSpan(it, start, offset, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        style.colorSpan?.also {
            builder.setSpan(it, start, offset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    fun getText(): SpannableStringBuilder = builder
}
