/*
 * Shows the privacy statement and holds back app setup until the user agrees. The binding is
 * created in getLayoutView, which must run before initData and addListener touch it. initData
 * builds a rich text whose two highlighted links open the service agreement or privacy policy URL
 * in the web view route. Tapping agree initializes the app and IM, saves the agreement state, then
 * starts login and closes this screen when that navigation arrives.
 */
package com.norrovio.stroke.module.start

import helper.AgreementHelper
import android.view.View
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.dalbebex.comm.base.BaseAppActivity
import com.dalbebex.comm.user.login
import com.dalbebex.comm.utils.UIUtil
import com.norrovio.stroke.databinding.ActivityPrivacyStatementBinding
import com.zettayotta.doctorcamp.R
import config.UrlConfig
import router.RouteNavigator
import view.setRichText
import app.util2.AppInitializer
import ui.common.StatusBarUtil

@Route(path = "/start/PrivacyStatementActivity", extras = 20000)
class PrivacyStatementActivity : BaseAppActivity() {
    /**
     * Assigned only in getLayoutView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityPrivacyStatementBinding

    override fun initData() {
        binding.tvPrivacyText.setRichText {
            addText("为了更好的向您提供服务，以及保障您的个人权益，请您务必认真阅读并理解")
            // Both links use this same color and route and differ only in the URL they pass.
            addText("《服务协议》") {
                setColor(R.color.color_2267F2)
                onClick {
                    RouteNavigator.navigate(
                        "/webview/webview",
                        mapOf(
                            "url" to UrlConfig.getServiceAgreementUrl(),
                            "20000" to 20000
                        )
                    )
                }
            }
            addText("和")
            addText("《隐私权政策》") {
                setColor(R.color.color_2267F2)
                onClick {
                    RouteNavigator.navigate(
                        "/webview/webview",
                        mapOf(
                            "url" to UrlConfig.getPrivacyPolicyUrl(),
                            "20000" to 20000
                        )
                    )
                }
            }
            addText("的全部内容。点击“同意”，即表示您同意并接受全部条款。")

        }
    }

    override fun addListener() {
        super.addListener()
        binding.tvPrivacyAgree.setOnClickListener {
            // A quick repeat tap is dropped so setup and login are not started twice.
            if (UIUtil.isDoubleClick()) {
                return@setOnClickListener
            }
            AppInitializer.init(application)
            AppInitializer.initIm()
            AgreementHelper.saveAgreeState(1)
            // finish runs only in onArrival, so this screen stays open if the login navigation
            // never arrives.
            login(this, false, object : NavCallback() {
                override fun onArrival(postcard: Postcard?) {
                    finish()
                }
            })
        }
        binding.tvPrivacyRefuse.setOnClickListener { }
    }

    override fun getLayoutView(): View {
        binding = ActivityPrivacyStatementBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        StatusBarUtil.setStatusBarColor(this, 0)
        StatusBarUtil.setStatusBarMode(this, 1)
    }

    override fun setFitsSystemWindowsUI() {}

}
