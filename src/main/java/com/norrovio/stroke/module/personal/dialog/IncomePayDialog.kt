/*
 * Bottom dialog for collecting income. Its height is tied to the app screen height. Only a cancel
 * action is wired, and it dismisses the dialog.
 */
package com.norrovio.stroke.module.personal.dialog

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.dalbebex.comm.weiget.dialog.BottomDialog
import com.zettayotta.doctorcamp.R
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 用途：收益领取
 */
class IncomePayDialog : BottomDialog() {

    override fun getLayoutRes(): Int {
        return R.layout.dialog_income_pay
    }

    override fun getHeight(): Int {
        // The height is ScreenUtils.getAppScreenHeight() less 200dp.
        return ScreenUtils.getAppScreenHeight() - AutoSizeUtils.dp2px(activity, 200f)
    }

    override fun bindView(v: View?) {
        super.bindView(v)

        v?.findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener {
            onCancelClick(it)
        }
    }

    private fun onCancelClick(view: View) {
        // dismissAllowingStateLoss dismisses even after the host's state has been saved, where a
        // plain dismiss would throw.
        dismissAllowingStateLoss()
    }
}
