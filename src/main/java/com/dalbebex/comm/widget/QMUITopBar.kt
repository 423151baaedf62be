/*
 * Builds a title bar as a RelativeLayout: a centred container holds the title, left views line up
 * from the start edge each after the previous one, and right views line up from the end edge each
 * before the previous one. Left views are kept in a list, right views only through the last one's
 * id, so removing and hiding work from those records.
 */
package com.dalbebex.comm.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.dalbebex.comm.R

/**
 * The pages' title bar: a back button on the left, the title in the middle, and buttons or views
 * added on the right, each new one to the left of the one before.
 */
class QMUITopBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    val titleContainerView = LinearLayout(context).apply { gravity = Gravity.CENTER }
    private var titleView: TextView? = null
    /**
     * Id of the most recently added right view; 0 means none yet, so the next one aligns to the
     * end edge.
     */
    private var lastRightId = 0
    private val leftViews = mutableListOf<View>()

    init {
        addView(titleContainerView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
            addRule(CENTER_IN_PARENT)
        })
    }

    fun addLeftBackImageButton(): ImageButton {
        val button = ImageButton(context).apply {
            id = View.generateViewId()
            setImageResource(R.drawable.med_base_icon_back)
            setBackgroundColor(0)
        }
        addView(button, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
            addRule(ALIGN_PARENT_START)
        })
        leftViews += button
        return button
    }

    fun addLeftView(view: View, viewId: Int, layoutParams: LayoutParams) {
        view.id = viewId
        // After addLeftBackImageButton, a view added here goes END_OF the back button; a further
        // call then places its view after that one.
        if (leftViews.isEmpty()) layoutParams.addRule(ALIGN_PARENT_START) else layoutParams.addRule(END_OF, leftViews.last().id)
        layoutParams.addRule(CENTER_VERTICAL)
        addView(view, layoutParams)
        leftViews += view
    }

    fun removeAllLeftViews() {
        // Removes only the views recorded as left views; right views and the title stay.
        leftViews.forEach(::removeView)
        leftViews.clear()
    }

    /** Empties the middle, so a page can put its own title there. */
    fun removeCenterViewAndTitleView() {
        titleContainerView.removeAllViews()
        titleView = null
    }

    fun setTitle(title: String?): TextView {
        // Reuses the existing title view; a new one is made only at first or after
        // removeCenterViewAndTitleView.
        val view = titleView ?: TextView(context).apply {
            textSize = 17f
            setTextColor(0xFF333333.toInt())
            titleContainerView.addView(this)
            titleView = this
        }
        view.text = title
        return view
    }

    fun addRightImageButton(drawableResId: Int, viewId: Int): ImageButton {
        val button = ImageButton(context).apply {
            setImageResource(drawableResId)
            setBackgroundColor(0)
        }
        addRightView(button, viewId, rightParams())
        return button
    }

    fun addRightTextButton(text: String, viewId: Int): Button {
        val button = Button(context).apply {
            this.text = text
            setBackgroundColor(0)
        }
        addRightView(button, viewId, rightParams())
        return button
    }

    fun addRightView(view: View, viewId: Int, layoutParams: LayoutParams) {
        view.id = viewId
        // With ids 10 then 11, view 10 sits at the end edge and view 11 START_OF it; a viewId of 0
        // would restart the chain at the end edge.
        if (lastRightId == 0) layoutParams.addRule(ALIGN_PARENT_END) else layoutParams.addRule(START_OF, lastRightId)
        layoutParams.addRule(CENTER_VERTICAL)
        addView(view, layoutParams)
        lastRightId = viewId
    }

    fun hideRightIcon() {
        // Hides only the most recently added right view, which is the leftmost of them.
        if (lastRightId != 0) findViewById<View>(lastRightId).visibility = GONE
    }

    private fun rightParams() = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
}
