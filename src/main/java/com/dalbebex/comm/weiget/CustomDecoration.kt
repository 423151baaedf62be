/*
 * Draws a solid divider below list rows and reserves room for it, optionally leaving out the one
 * under the last row.
 */
package com.dalbebex.comm.weiget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A divider of height pixels in color under each row of a vertical list, starting paddingLeft
 * pixels in from the left edge.
 */
class CustomDecoration(
    context: Context,
    color: Int,
    private val paddingLeft: Float,
    private val height: Float
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    private var drawLastItem = true

    fun setDrawLastItem(drawLastItem: Boolean) {
        this.drawLastItem = drawLastItem
    }

    /**
     * With drawLastItem off, only rows before the last get one: with 5 items, positions 0 to 3 do
     * and 4 does not; with no adapter, none do.
     */
    private fun hasDivider(view: View, parent: RecyclerView): Boolean =
        drawLastItem || parent.getChildAdapterPosition(view) < (parent.adapter?.itemCount ?: 0) - 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Reserves the divider's height, cut to whole pixels, below the row so that onDraw paints
        // into that gap.
        if (hasDivider(view, parent)) outRect.bottom = height.toInt()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(child, parent)) continue
            val top = child.bottom.toFloat()
            // Spans from the list's left padding plus paddingLeft to its right padding edge.
            c.drawRect(parent.paddingLeft + paddingLeft, top, (parent.width - parent.paddingRight).toFloat(), top + height, paint)
        }
    }
}
