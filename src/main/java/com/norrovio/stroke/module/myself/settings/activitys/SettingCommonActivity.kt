/*
 * Builds the general settings screen, whose four rows lead to notification settings, permission
 * settings, privacy-policy revocation and account cancellation. addListener wires each row to a
 * private handler. The push and revoke rows first show a confirmation dialog, and only its confirm
 * callback runs the real step. Revoking observes the LiveData from the view model's
 * recallAgreements: it shows a loading indicator on start, hides it on error or response, and
 * calls CommonUtils.initUtilCode after success.
 */
package com.norrovio.stroke.module.myself.settings.activitys

import android.view.Gravity
import android.view.View
import cn.jpush.android.api.JPushInterface
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.dalbebex.comm.base.BaseAppActivity
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.utils.CommonUtils
import com.dalbebex.comm.utils.showConfirmCheckDialogNew
import com.norrovio.stroke.databinding.ActivitySettingCommonBinding
import com.norrovio.stroke.module.myself.PersonalViewModel
import router.RouteNavigator.navigate as jump

/**
 * 通用设置
 */
@Route(path = "/personal/SettingCommonActivity")
class SettingCommonActivity : BaseAppActivity() {

    /**
     * Assigned only inside getLayoutView, so any access before the layout is inflated throws.
     */
    private lateinit var  binding: ActivitySettingCommonBinding

    /**
     * PersonalViewModel.get runs on first access, which only happens when a revocation request
     * starts.
     */
    private val viewModel by lazy {
        PersonalViewModel.get(this)
    }

    /**
     * Inflates the layout and stores the binding as a side effect before returning its root view.
     */
    override fun getLayoutView(): View =
        ActivitySettingCommonBinding.inflate(layoutInflater).also { binding = it }.root

    override fun initView() {
        setTitle("通用设置")
    }

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
    }

    override fun addListener() {
        super.addListener()
        binding.pushLabel.setOnClickListener {
            // When pushSwitch is unchecked, the system notification page opens at once. When it is
            // checked, the user must first confirm the dialog, which then opens the same page.
            // This handler never writes pushSwitch itself.
            onNotificationClick(it)
        }
        binding.privacySettingText.setOnClickListener {
            openPermissions(it)
        }
        binding.recallPrivacyText.setOnClickListener {
            showRevokePrivacyDialog(it)
        }
        binding.cancelAccountText.setOnClickListener {
            openCancelAccount(it)
        }
    }

    /**
     * 推送
     */
    private fun onNotificationClick(view: View) {
        //推送状态
        if (!binding.pushSwitch.isChecked) {
            //没有开启
            JPushInterface.goToAppNotificationSettings(this)
        } else {
            //已经开启
            showConfirmCheckDialogNew(
                this,
                "确定取消接受消息推送吗",
                "",
                confirmText = "确定",
                confirmListener = { openNotificationSettings(it) }
            )
        }
    }

    /**
     * 去系统通知页设置
     */
    private fun openNotificationSettings(view: View) {
        // Reached only from the confirm button of the push dialog.
        JPushInterface.goToAppNotificationSettings(this)
    }



    /**
     * 权限设置
     */
    private fun openPermissions(view: View) {
        // Passes the route path to the navigate helper imported as jump.
        jump("/personal/SettingPermissionsActivity")
    }

    /**
     * 第一步
     * 撤回隐私
     */
    private fun showRevokePrivacyDialog(view: View) {
        // Nothing is revoked at this step. The dialog centres its message, and only its confirm
        // button leads on to confirmRevokePrivacy.
        showConfirmCheckDialogNew(
            this,
            "撤回隐私权政策",
            "如您撤回隐私权政策，将无法使用安心诊的全部功能",
            textGravity = Gravity.CENTER,
            confirmText = "确认撤回",
            confirmListener = { confirmRevokePrivacy(it) }
        )
    }

    /**
     * 第二步，点击撤回隐私
     */
    private fun confirmRevokePrivacy(view: View) {
        // Runs the revocation request only after the user has confirmed the dialog.
        revokePrivacy()
    }

    /**
     * 注销账号
     */
    private fun openCancelAccount(view: View) {
        jump("/personal/CancelAccountActivity")
    }

    /**
     * 撤回隐私协议
     */
    private fun revokePrivacy() {
        // Each call asks the view model for a fresh request and gets a LiveData of AsyncData
        // states.
        val data = viewModel.recallAgreements()
        // If this LiveData already has an active observer, no second one is added, so a returned
        // instance that is reused is not observed twice.
        if (!data.hasActiveObservers()) {
            // The observer is bound to this activity's lifecycle, so it is removed when the
            // activity is destroyed.
            data.observe(this) {
                when (it.state) {
                    // 开始
                    AsyncData.STATE_START -> {
                        LogUtils.i("-------STATE_START.撤回隐私协议 =========")
                        // The loading indicator shown here is hidden in both the error and the
                        // response branch. Any other state leaves it untouched.
                        showLoading()
                    }
                    // 出错
                    AsyncData.STATE_ERROR -> {
                        LogUtils.e("-------STATE_ERROR.撤回隐私协议.出错=== ${it.data}")
                        hideLoading()
                    }
                    // 成功
                    AsyncData.STATE_RESPONSE -> {
                        LogUtils.i("-------撤回隐私协议成功===============")
                        hideLoading()
                        // After success, only the utility setup runs again. The screen stays open
                        // and no message is shown.
                        CommonUtils.initUtilCode()
                    }
                }
            }
        }
    }

}
