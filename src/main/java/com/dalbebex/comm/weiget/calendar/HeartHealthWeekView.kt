/*
 * Draws one week row for the haibin calendar. onPreviewHook sets text sizes, the scheme text
 * baseline and the selection radius, and it must run before drawing, since both fields are 0 until
 * then. onDrawScheme puts a dot or short text near the bottom of each day cell. onDrawSelected
 * draws a circle at the top of the cell, and onDrawText lifts the day number to sit in that
 * circle.
 */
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

    private var mSchemeBaseLine: Float = 0f

    override fun onPreviewHook() {
        mSchemeTextPaint.textSize = AutoSizeUtils.dp2px(context, 11f).toFloat()
        val metrics: Paint.FontMetrics = mSchemeTextPaint.getFontMetrics()
        // Offset that centres scheme text vertically on cy rather than sitting it on cy.
        mSchemeBaseLine = -metrics.descent + (metrics.bottom - metrics.top) / 2
        mCurMonthTextPaint.textSize = AutoSizeUtils.dp2px(context, 16f).toFloat()
        mSelectTextPaint.textSize = mCurMonthTextPaint.textSize
        selectedRadius = AutoSizeUtils.dp2px(context, 13.5f)
    }

    override fun onDrawScheme(canvas: Canvas?, calendar: Calendar?, x: Int) {
        mSchemeTextPaint.color = mSchemePaint.color
        val cx = x.toFloat() + (mItemWidth / 2).toFloat()
        // The dot sits three dotMargin units, 9 dp, above the cell bottom.
        val cy = (mItemHeight - (dotMargin * 3)).toFloat()
        when {
            // A null, empty or "." scheme draws a dot. The literal string "null" draws nothing.
            // Any other value is drawn as text.
            calendar?.scheme.isNullOrEmpty() || calendar?.scheme == "." -> {//实心点
                canvas?.drawCircle(cx, cy, dotRadius, mSchemeTextPaint)
            }
            calendar?.scheme == "null" -> {
            }
            else -> {
                canvas?.drawText(calendar?.scheme!!, cx, cy+ mSchemeBaseLine, mSchemeTextPaint)
            }
        }
    }

    override fun onDrawSelected(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int,
        hasScheme: Boolean
    ): Boolean {
        if (hasScheme) {
            // Centred at y = selectedRadius, so the circle touches the top of the cell. Nothing is
            // drawn for a selected day without a scheme.
            canvas?.drawCircle(
                x + (mItemWidth / 2.0f),
                selectedRadius.toFloat(),
                selectedRadius.toFloat(),
                mSelectedPaint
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
        // Integer shift that moves the day number up by half the space left below the circle. Item
        // height 60 with radius 20 gives -(60 - 40) / 2 = -10.
        val baseLine = -(mItemHeight - selectedRadius * 2) / 2
        val cx = x + mItemWidth / 2
        val cy = mTextBaseLine + baseLine
        // Paint depends on state: mOtherMonthTextPaint without a scheme, mSelectTextPaint when
        // selected, mCurMonthTextPaint otherwise. mSelectTextPaint is given mCurMonthTextPaint's
        // text size.
        canvas?.drawText(
            calendar?.day.toString(), cx.toFloat(), cy.toFloat(), if (!hasScheme) mOtherMonthTextPaint
            else if (isSelected) mSelectTextPaint
            else mCurMonthTextPaint
        )
    }

}
