/*
 * Records the options from one addText block as ready-made spans. SpanBuilderImpl reads them after
 * the block has run. A second setColor or onClick call replaces the earlier span.
 */
package view

import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import com.blankj.utilcode.util.ColorUtils

internal class SpanStyle : SpanConfig {

    var colorSpan: ForegroundColorSpan? = null
    var clickSpan: ClickableSpan? = null
    /**
     * True by default, so NoUnderlineSpan is skipped when onClick is never called.
     */
    var underline: Boolean = true

    override fun setColor(colorRes: Int) {
        colorSpan = ForegroundColorSpan(ColorUtils.getColor(colorRes))
    }

    override fun onClick(underline: Boolean, onClick: (v: View) -> Unit) {
        clickSpan = OnClickSpan(onClick)
        this.underline = underline
    }

    /**
     * Wraps the lambda so the clicked view is passed on to it.
     */
    class OnClickSpan(private val callback: (View) -> Unit) : ClickableSpan() {

        override fun onClick(widget: View) {
            callback.invoke(widget)
        }
    }
}
