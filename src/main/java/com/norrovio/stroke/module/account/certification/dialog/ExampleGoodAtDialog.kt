/*
 * Shows a fixed example layout in a bottom sheet; the only wiring is a cancel button that
 * dismisses it with state loss allowed.
 */
package com.norrovio.stroke.module.account.certification.dialog

import android.view.View
import android.widget.TextView
import com.dalbebex.comm.weiget.dialog.BottomDialog
import com.zettayotta.doctorcamp.R

class ExampleGoodAtDialog : BottomDialog() {


    override fun bindView(v: View?) {
        super.bindView(v)
        v?.findViewById<TextView>(R.id.tv_cancel)
            ?.setOnClickListener(this::dismissOnCancelClick)
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_example_good_at
    }

    private fun dismissOnCancelClick(v: View) {
        dismissAllowingStateLoss()
    }

}
