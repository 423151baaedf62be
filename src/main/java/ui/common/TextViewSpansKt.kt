/*
 * Renders StyledText into a TextView. All segments are joined into one SpannableString, and each
 * segment's spans cover only its own character range, tracked by a running start offset. The
 * builders create a StyledText from a string and run a configuration lambda on it, so chains like
 * buildStyledText with addColor, then append, produce multi-segment text.
 */
package ui.common

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.widget.TextView

/**
 * 绑定样式文本
 */
fun TextView.applyStyledText(styledText: StyledText?) {
    val value = StringBuilder()
    // A null styledText leaves value empty, so the view's text is cleared.
    styledText?.texts?.forEach { text ->
        value.append(text)
    }
    val spannableString = SpannableString(value.toString())
    var start = 0
    var index = 0
    // Example: texts "ab" and "cde" give spans over 0..2 and 2..5; index keeps spans[index] paired
    // with the current segment.
    styledText?.texts?.forEach { text ->
        val end = start + text.length
        styledText.spans[index].forEach { span ->
            spannableString.setSpan(
                span,
                start,
                end,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            if (span is ClickableSpan) {
                // Clickable spans only receive taps when the view has a LinkMovementMethod.
                movementMethod = LinkMovementMethod()
            }
        }
        start += text.length
        index++
    }
    this.text = spannableString
}

fun String.buildStyledText(spanDoing: StyledText.() -> Unit): StyledText {
    val styledText = StyledText(this)
    styledText.spanDoing()
    return styledText
}

/**
 * The extension and this function would share the same JVM signature, so a distinct JVM name is
 * needed.
 */
@JvmName("buildStyledTextOf")
fun buildStyledText(content: String, spanDoing: StyledText.() -> Unit): StyledText = content.buildStyledText(spanDoing)
