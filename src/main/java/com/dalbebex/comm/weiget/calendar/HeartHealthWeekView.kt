package com.dalbebex.comm.weiget.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.WeekView
import me.jessyan.autosize.utils.AutoSizeUtils

class HeartHealthWeekView(context: Context) : WeekView(context) {

    // Set in onPreviewHook
    private var selectedRadius = 0

    private val dotMargin =
        AutoSizeUtils.dp2px(context, 3f)

    private val dotRadius =
        AutoSizeUtils.dp2px(context, 2f).toFloat()

    private var mTextBaseLine: Float = 0f

    override fun onPreviewHook() {
        j.textSize = AutoSizeUtils.dp2px(context, 11f).toFloat()
        val metrics: Paint.FontMetrics = j.getFontMetrics()
        // Offset added to a centre y so the small text sits centred on it rather than above it.
        mTextBaseLine = -metrics.descent + (metrics.bottom - metrics.top) / 2
        b.textSize = AutoSizeUtils.dp2px(context, 16f).toFloat()
        k.textSize = b.textSize
        // Set here, not at construction, and read by both onDrawSelected and onDrawText.
        selectedRadius = AutoSizeUtils.dp2px(context, 13.5f)
    }

    override fun onDrawScheme(canvas: Canvas?, calendar: Calendar?, x: Int) {
        j.color = h.color
        val cx = x.toFloat() + (q / 2).toFloat()
        val cy = (p - (dotMargin * 3)).toFloat()
        when {
            // An empty or "." scheme draws a dot, the literal "null" draws nothing, and any other
            // scheme is drawn as text.
            calendar?.scheme.isNullOrEmpty() || calendar?.scheme == "." -> {//实心点
                canvas?.drawCircle(cx, cy, dotRadius, j)
            }
            calendar?.scheme == "null" -> {
            }
            else -> {
                canvas?.drawText(calendar?.scheme!!, cx, cy+ mTextBaseLine, j)
            }
        }
    }

    override fun onDrawSelected(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int,
        hasScheme: Boolean
    ): Boolean {
        // Only days with a scheme get the circle. Its centre y equals its radius, so it touches
        // the top edge.
        if (hasScheme) {
            canvas?.drawCircle(
                x + (q / 2.0f),
                selectedRadius.toFloat(),
                selectedRadius.toFloat(),
                i
            )
        }
        return true
    }

    override fun onDrawText(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int,
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        val baseLine = -(p - selectedRadius * 2) / 2
        val cx = x + q / 2
        val cy = r + baseLine
        // Paint depends on state: c without a scheme, k when selected, b otherwise. k is given b's
        // text size.
        canvas?.drawText(
            calendar?.day.toString(), cx.toFloat(), cy.toFloat(), if (!hasScheme) c
            else if (isSelected) k
            else b
        )
    }

}
