/*
 * Verifies an SMS code before one of two account changes, chosen by the verifyType extra. initView
 * reads the type, picks the message type for codeVerifyLayout and hands it goNextAction. That
 * action routes to the phone-change screen for 10004 or the password-reset screen for 10005. A
 * 1009 result coming back from the phone-change request is passed on to this activity's caller.
 */
package com.norrovio.stroke.module.myself.settings.activitys

import android.content.Intent
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.dalbebex.comm.base.BaseAppActivity
import com.dalbebex.comm.user.UserControl
import com.norrovio.stroke.databinding.ActivityAccountVerifyBinding
import router.RouteNavigator
import ui.common.ToastUtils2
import android.view.View

@Route(path = "/personal/AccountVerifyActivity")
class AccountVerifyActivity : BaseAppActivity() {
    lateinit var binding: ActivityAccountVerifyBinding

    /**
     * Defaults to 10004 until initView overwrites it from the intent.
     */
    private var verifyType = 10004

    /**
     * Reads verifyType when invoked rather than when created, so the value set in initView
     * applies; any type other than 10004 or 10005 does nothing.
     */
    private val goNextAction: () -> Unit = {
        when (verifyType) {
            //验证更换手机号验证码
            10004 -> {
                val params = mapOf(
                    "phone" to UserControl.getInstance().user.phone,
                    "smsCode" to binding.codeVerifyLayout.getInputVerifyCode()
                )
                RouteNavigator.navigateForResult(
                    this,
                    "/personal/changephone",
                    params,
                    1008
                )
            }
            //验证重置登录密码验证码
            10005 -> {
                val params = mapOf(
                    "doctorPhone" to UserControl.getInstance().user.phone,
                    "smsCode" to binding.codeVerifyLayout.getInputVerifyCode(),
                    "navToLogin" to false
                )
                // Finishes this screen as soon as the reset screen is reached, so going back from
                // there does not return to verification.
                RouteNavigator.navigateWithCallback(
                    this,
                    "/account/ResetPassWordResetActivity",
                    params,
                    object : NavCallback() {
                        override fun onArrival(postcard: Postcard?) {
                            finish()
                        }
                    })
            }
        } }


    /********初始化*******/
    override fun getLayoutView(): View {
        binding = ActivityAccountVerifyBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {}

    override fun initView() {
        setTitle("")
        verifyType =
            intent.getIntExtra("verifyType", 10004)
        // Type 10005 sends message type 2; every other value, including the 10004 default, sends
        // 6.
        val msgType = when (verifyType) {
            10005 -> 2
            else -> 6
        }

        binding.codeVerifyLayout.bindVerifyAction(
            msgType,
            binding.sureButton,
            { showMessage ->
                ToastUtils2.show(showMessage)
            }, goNextAction
        )

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On request 1025 with RESULT_OK, returns result code 1024 with verifyType added to the
        // intent this activity was started with.
        if(requestCode==1025 && resultCode==RESULT_OK){
            val resultIntent=intent
            resultIntent.putExtra("verifyType",this.verifyType)
            setResult(1024,resultIntent)
            finish()
        }else if(requestCode==1008&&resultCode==1009){
            setResult(1009)
            finish()
        }
    }

}
