package com.dalbebex.comm.network.envswitch.manager

import android.os.Handler
import android.os.Looper

import com.dalbebex.comm.base.BaseAppActivity
import com.dalbebex.comm.R

class EnvSwitchActivity : BaseAppActivity() {

    // No page of its own: only the tool bar that BaseAppActivity looks up.
    override fun getLayoutId(): Int {
        return R.layout.layout_title_bar
    }

    override fun initView() {
        // 延迟到主线程下一轮执行
        Handler(Looper.getMainLooper()).postDelayed({ onDelayedInit() }, 200L)
    }

    override fun initData() {
    }

    /**
     * Runs on the main thread about 200 ms after initView, never synchronously.
     */
    fun onDelayedInit() {
    }
}
