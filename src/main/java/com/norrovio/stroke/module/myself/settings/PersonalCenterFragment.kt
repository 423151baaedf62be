/*
 * Overrides BaseFragment's view, data and event hooks, each with an empty body.
 */
package com.norrovio.stroke.module.myself.settings

import android.view.View
import com.dalbebex.comm.base.BaseFragment

class PersonalCenterFragment:BaseFragment() {
    override fun initView(view: View) {

    }

    override fun initData() {

    }

    override fun initEvent() {

    }
}
