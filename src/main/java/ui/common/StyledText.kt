/*
 * Holds text as segments, where texts[i] is styled by spans[i]. addColor styles only the first
 * segment, and append adds another instance's segments in order.
 */
package ui.common

import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan

/**
 * 获取样式文本
 */
class StyledText(val content: String) {
    val spans = mutableListOf(mutableListOf<CharacterStyle>())
    val texts = mutableListOf(content)

    fun addColor(color: Int) {
        spans[0].add(ForegroundColorSpan(color))
    }

    fun append(nextVal: StyledText): StyledText {
        spans.addAll(nextVal.spans)
        texts.addAll(nextVal.texts)
        return this
    }
}
