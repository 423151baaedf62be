package com.dalbebex.comm.utils

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/**
 * The typeface to apply. It must be set before the span is drawn or measured, or the lateinit
 * access throws. Its getter has its own JVM name: TypefaceSpan's getTypeface() returns the span's own
 * typeface, which this property does not override.
 */
class CustomTypefaceSpan protected constructor() : TypefaceSpan(null as String?) {
    @get:JvmName("getCustomTypeface")
    lateinit var typeface: Typeface

    private fun applyStyle(paint: Paint, typeface: Typeface) {
        // Styles the current paint typeface has but the new typeface lacks; only those are
        // imitated on the paint.
        var fake = (paint.typeface?.style ?: 0) and typeface.style.inv()
        if (fake and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }

        if (fake and Typeface.ITALIC != 0) {
            // A negative skew slants the glyphs to imitate italic.
            paint.textSkewX = -0.25f
        }

        paint.typeface = typeface
    }

    override fun updateDrawState(ds: TextPaint) {
        applyStyle(ds, typeface)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyStyle(paint, typeface)
    }
}
