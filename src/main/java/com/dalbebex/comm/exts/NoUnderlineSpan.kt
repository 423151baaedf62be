/*
 * A span that turns off underlining on the paint it draws with.
 */
package com.dalbebex.comm.exts

import android.text.TextPaint
import android.text.style.UnderlineSpan

/**
 * @description 隐藏下划线
 */
class NoUnderlineSpan : UnderlineSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
