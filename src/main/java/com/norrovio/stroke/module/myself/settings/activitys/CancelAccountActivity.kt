/*
 * Lets the user cancel their account after a confirmation dialog. The cancel button opens the
 * dialog, and confirming calls observeCancelState, which requests logoff from AccountViewModel and
 * observes the returned live data. onCancelStateChanged then shows a loading indicator on start
 * and hides it on response or error. After a response it also logs the account out. Companion
 * functions carry the click handling and call back into the activity.
 */
package com.norrovio.stroke.module.myself.settings.activitys

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.dalbebex.comm.base.BaseAppActivity
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.user.UserControl
import com.dalbebex.comm.user.logoutAccount
import com.dalbebex.comm.utils.showServiceHotlineDialog
import com.dalbebex.comm.utils.showConfirmDialog
import com.norrovio.stroke.databinding.ActivityCancelAccountBinding
import com.norrovio.stroke.module.account.AccountViewModel

@Route(path = "/personal/CancelAccountActivity")
class CancelAccountActivity : BaseAppActivity() {
    lateinit var binding: ActivityCancelAccountBinding

    /**
     * Created lazily on first access, which here is the first confirmed cancellation.
     */
    val viewModel: AccountViewModel by lazy { AccountViewModel.get(this) }

    /**********基本配置************/

    fun showCancelConfirmDialog() {
        // Only the confirm choice starts logoff; the cancel choice runs a handler with no effect.
        showConfirmDialog(this@CancelAccountActivity,
            "注销账号后将清空所有信息和数据，会导致您的权益受损。您确定现在注销吗？",
            "",
            cancelText = "我再想想",
            confirmText = "确认注销",
            cancelListener = {
                onDialogDismissClick(it)
            },
            confirmListener = {
                onConfirmCancelClick(this, it)
            })
    }


    override fun addListener() {
        super.addListener()
        binding.cancelButton.setOnClickListener {
            onCancelAccountClick(this, it)
        }

        binding.server.setOnClickListener {
            onServiceContactClick(this, it)
        }
    }

    override fun getLayoutView(): View {
        binding = ActivityCancelAccountBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {}

    override fun initView() {
        setTitle("")
        // Inserts the security phone from UserControl into the warning text as it is returned.
        var phoneNum = UserControl.getInstance().securityPhone
        binding.phoneNumInfo.text =
            "将 $phoneNum " + "所绑定的账号注销后，以下信息将被清空且无法找回或作废，可能会导致您以下权益受损。"
    }

    fun observeCancelState() {
        var cancelState = viewModel.logoff()
        // Attaches an observer only when the returned live data has none active, so a repeated
        // confirmation that yields an already observed instance does not deliver each state twice.
        if (!cancelState.hasActiveObservers()) {
            cancelState.observe(this, {
                onCancelStateChanged(this, it)
            })
        }
    }

    /**********相关监听处理***********/
    companion object {

        @JvmStatic
        private fun onCancelAccountClick(activity: CancelAccountActivity, view: View) {
            activity.showCancelConfirmDialog()
        }

        @JvmStatic
        private fun onServiceContactClick(activity: CancelAccountActivity, view: View) {
            showServiceHotlineDialog(activity)
        }

        @JvmStatic
        private fun onConfirmCancelClick(activity: CancelAccountActivity, view: View) {
            activity.observeCancelState()
        }

        @JvmStatic
        private fun onDialogDismissClick(view: View) {

        }

        @JvmStatic
        private fun onCancelStateChanged(activity: CancelAccountActivity, it: AsyncData) {
            when (it.state) {
                AsyncData.STATE_START -> {
                    LogUtils.i("-------STATE_START.开始注销 =========")
                    activity.showLoading()
                }
                AsyncData.STATE_RESPONSE -> {
                    val data = it.data
                    LogUtils.i("-------注销成功===============")
                    activity.hideLoading()
                    // Success hides loading first, then logs the account out through
                    // logoutAccount.
                    logoutAccount(activity, false)
                }
                // An error only logs its data and hides loading; the user stays on this screen and
                // may confirm again.
                AsyncData.STATE_ERROR -> {
                    LogUtils.e("-------STATE_ERROR.注销出错=== ${it.data}")
                    activity.hideLoading()
                }
            }
        }
    }
}
