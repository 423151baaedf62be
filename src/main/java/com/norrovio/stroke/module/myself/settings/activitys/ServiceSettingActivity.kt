/*
 * Shows the service settings screen: it inflates the view binding, then wires three rows. The fee
 * row routes to the fee editor with the current fee, and the two option rows call their own click
 * handlers.
 */
package com.norrovio.stroke.module.myself.settings.activitys

import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.dalbebex.comm.base.BaseAppActivity
import com.norrovio.stroke.databinding.ActivityServiceSettingBinding
import com.norrovio.stroke.module.account.AccountViewModel
import com.norrovio.stroke.module.myself.PersonalViewModel

import router.RouteNavigator

/**
 * 服务设置
 */
@Route(path = "/personal/ServiceSettingActivity", extras = 30000)
class ServiceSettingActivity : BaseAppActivity() {

    private val personalViewModel by lazy { PersonalViewModel.of(this) }
    private val accountViewModel by lazy { AccountViewModel.of(this) }

    /**
     * Assigned in getLayoutView, and read by addListener and initView, so those two depend on
     * inflation having happened first.
     */
    lateinit var binding: ActivityServiceSettingBinding

    /**
     * Sent as the "fee" extra to the fee screen; nothing shown here changes it, so the value
     * passed stays 0.
     */
    private var fee = 0


    override fun addListener() {
        super.addListener()
        binding.feeSettingText.setOnClickListener { v -> openFeeSetting(v)  }
    }

    override fun getLayoutView(): View {
        binding = ActivityServiceSettingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
    }

    override fun initView() {
        setTitle("服务设置")

        binding.acceptPublicLayout.setOnClickListener { v -> onFirstOptionClick(v) }
        binding.noDisturbLayout.setOnClickListener { v -> onSecondOptionClick(v) }
    }

    override fun onResume() {
        super.onResume()
    }



    private fun openFeeSetting(v: View) {
        // Routes by path with one extra, keyed "fee", that carries this field's current value.
        RouteNavigator.navigateWithExtra(
            "/personal/FeeSettingActivity",
            "fee",
            fee
        )
    }

    /**
     * 公众接单
     */
    private fun onFirstOptionClick(view: View) {
    }

    /**
     * 接单消息免打扰
     */
    private fun onSecondOptionClick(view: View) {

    }


}
