/*
 * Builds rich text from an addText block and shows it in this TextView, with clickable pieces
 * enabled.
 */
package view

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.widget.TextView

fun TextView.setRichText(init: SpanBuilder.() -> Unit) {
    val builder = SpanBuilderImpl()
    init.invoke(builder)
    // LinkMovementMethod lets ClickableSpans receive taps, and the transparent highlight hides the
    // tap highlight.
    movementMethod = LinkMovementMethod.getInstance()
    highlightColor = Color.TRANSPARENT
    text = builder.getText()
}
