/*
 * Adds vertical space above each RecyclerView item, with a separate gap for the first item, and
 * leaves the left, right and bottom offsets at zero.
 */
package com.norrovio.stroke.module.account.certification.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CommonDividerItem : RecyclerView.ItemDecoration {
    private var topSpace: Int
    private var space: Int

    constructor(topSpace: Int, space: Int) {
        this.topSpace = topSpace
        this.space = space
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = 0
        outRect.right = 0
        outRect.bottom = 0
        val itemPosition = parent.getChildAdapterPosition(view) // item position
        // With topSpace 16 and space 8, item 0 gets 16 above it and every other item, including
        // the last, gets 8. For positions other than 0, adapter is dereferenced with !!, so an
        // adapter must be attached.
        if (itemPosition == 0) {
            outRect.top = topSpace
        } else if (itemPosition == parent.adapter!!.itemCount - 1) {
            outRect.top = space
        } else {
            outRect.top = space
        }
    }
}
