package com.dalbebex.comm.weiget.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment

/**
 * A dialog that sits at the bottom of the screen, full width. Subclasses give the layout and set
 * up its views in bindView.
 */
abstract class BaseBottomDialog : DialogFragment() {

    abstract fun getLayoutRes(): Int

    abstract fun bindView(v: View?)

    /**
     * Height of the dialog in pixels; by default it wraps its content.
     */
    open fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val v = inflater.inflate(getLayoutRes(), container, false)
        bindView(v)
        return v
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getHeight())
            setGravity(Gravity.BOTTOM)
        }
    }
}
