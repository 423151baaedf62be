package com.dalbebex.comm.weiget.dialog

import android.view.View
import androidx.fragment.app.FragmentManager

/**
 * A bottom dialog that can keep the fragment manager it is shown with, so show() needs no
 * arguments.
 */
abstract class BottomDialog : BaseBottomDialog() {

    private var manager: FragmentManager? = null

    override fun bindView(v: View?) {}

    fun setFragmentManager(fragmentManager: FragmentManager?) {
        manager = fragmentManager
    }

    fun show() {
        manager?.let { show(it, javaClass.simpleName) }
    }

    /** Closes the dialog. */
    fun back() {
        dismissAllowingStateLoss()
    }
}
