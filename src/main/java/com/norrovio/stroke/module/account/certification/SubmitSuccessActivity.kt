/*
 * Confirms a submission. Both the button and the back key mark the cached user with authStatus 2
 * and authStep 1 and then open the main route.
 */
package com.norrovio.stroke.module.account.certification

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalbebex.comm.base.BaseAppActivity
import com.dalbebex.comm.entity.UserEntity
import com.dalbebex.comm.user.UserControl
import com.norrovio.stroke.databinding.ActivitySubmitSuccessBinding
import router.RouteNavigator

/**
 * @Desc 提交成功
 */
@Route(path = "/account/SubmitSuccessActivity")
class SubmitSuccessActivity : BaseAppActivity() {

    private lateinit var binding: ActivitySubmitSuccessBinding

    override fun getLayoutView(): View {
        binding = ActivitySubmitSuccessBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {}

    override fun addListener() {
        super.addListener()
        binding.backMainButton.setOnClickListener { goToMain() }
    }

    /**
     * The base handling may finish this screen, but the user update and navigation below still
     * run.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        goToMain()
    }

    private fun goToMain() {
        // The copy keeps every other user field and changes only the two status values.
        val userInfo: UserEntity = UserControl.instance.user.copy(authStatus = 2, authStep = 1)
        UserControl.instance.updateUserInfo(userInfo)
        RouteNavigator.navigate("/start/MainActivity")
    }

    override fun initView() {
        title = ""
    }
}
