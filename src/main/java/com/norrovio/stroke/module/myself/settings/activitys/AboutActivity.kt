/*
 * Shows the app's about screen: version name, update status, agreement and privacy links, app
 * market, service hotline and, outside production channels, an environment label. Click listeners
 * set in addListener and initData delegate to companion functions. Those functions either route by
 * path or call back into this activity's checkNewVersion and openAppMarket. The binding is
 * assigned in getLayoutView, so every method that touches it relies on that running first.
 */
package com.norrovio.stroke.module.myself.settings.activitys

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.dalbebex.comm.base.BaseAppActivity
import com.dalbebex.comm.utils.CommonUtils
import com.dalbebex.comm.utils.showServiceHotlineDialog
import com.norrovio.stroke.databinding.ActivityAboutBinding
import com.norrovio.stroke.utils.checkUpdate
import helper.AgreementHelper
import config.UrlConfig
import env.mode.EnvironmentMode
import ui.common.ToastUtils2
import router.RouteNavigator

@Route(path = "/personal/about")
class AboutActivity : BaseAppActivity() {
    /**
     * Lateinit, so reading it before getLayoutView has run throws.
     */
    lateinit var binding: ActivityAboutBinding

    //版本检测
    fun checkNewVersion() {
        // The callback receives a nullable result: null shows the check-failed toast, false shows
        // the already-latest toast, and true shows no toast here.
        checkUpdate { isNewVersion ->
            if (isNewVersion == null) {
                ToastUtils2.show("检测更新失败")
            } else if (!isNewVersion) {
                ToastUtils2.show("当前已是最新版")
            }
        }
    }

    //显示版本检测状态
    fun showUpdateStatus(hasNewVer: Boolean) {
        // The dot and arrow always share one visibility, and the message text switches together
        // with them.
        binding.checkUpdateDot.visibility = if (hasNewVer) View.VISIBLE else View.GONE
        binding.checkUpdateArrow.visibility = if (hasNewVer) View.VISIBLE else View.GONE
        binding.checkUpdateMsg.text = if (hasNewVer) "新版本已发布，立即升级" else "当前已是最新版"
    }

    fun openAppMarket() {
        // Any exception from starting the market activity, such as no installed app handling the
        // URI, is caught and shown as a toast instead of crashing the screen.
        try {
            // Builds a market URI from this app's own package name; the new-task flag starts the
            // market in its own task.
            val uri = Uri.parse("market://details?id=$packageName")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(this, "应用市场打开失败", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }


    override fun addListener() {
        //用户协议责任
        binding.serviceAgreement.setOnClickListener {
            onUserAgreementClick(it)

        }
        //隐私政策
        binding.servicePrivacy.setOnClickListener {
            onPrivacyPolicyClick(it)
        }
        //应用市场
        binding.markGood.setOnClickListener {
            onMarketClick(this, it)
        }
        //服务热线---->客服电话
        binding.server.setOnClickListener {
            onHotlineClick(this, it)
        }
        //检查更新布局
        binding.checkUpdateLayout.setOnClickListener {
            onUpdateClick(this, it)
        }

    }

    override fun getLayoutView(): View {
        binding = ActivityAboutBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        // Production channels hide the environment label; other channels show the current mode and
        // make the label a shortcut to two account screens.
        if (CommonUtils.isProductionChannel()){
            binding.aboutEnv.visibility=View.GONE
        }else{
            binding.aboutEnv.visibility=View.VISIBLE
            binding.aboutEnv.text = "当前环境为：${EnvironmentMode.mode}"
            binding.aboutEnv.setOnClickListener {
                onPersonalInfoClick(it)
            }

            // The handler returns true, which consumes the long press, so the plain click handler
            // does not also fire.
            binding.aboutEnv.setOnLongClickListener {
                onRecordInfoLongClick(it)
            }
        }


    }

    override fun initView() {
        setTitle("关于我们")
        binding.versionName.text = "v ${AppUtils.getAppVersionName()}"
        binding.server.text = "010-55501234"
        // Any flag other than exactly "0" shows the new-version state, e.g. "1" shows the dot, the
        // arrow and the upgrade message.
        showUpdateStatus(AgreementHelper.getNewVersionFlag() != "0")
    }

    /**********相关监听处理***********/

    companion object {

        //用户协议责任
        private fun onUserAgreementClick(view: View) {
            // Opens the shared webview route, passing the page to load as the url extra.
            RouteNavigator.navigate("/webview/webview", mapOf("url" to UrlConfig.userAgreementUrl()))
        }

        //隐私政策
        private fun onPrivacyPolicyClick(view: View) {
            RouteNavigator.navigate("/webview/webview", mapOf("url" to UrlConfig.privacyUrl()))
        }

        //应用市场
        private fun onMarketClick(activity: AboutActivity, view: View) {
            activity.openAppMarket()
        }

        //服务热线---->客服电话
        private fun onHotlineClick(activity: AboutActivity, view: View) {
            showServiceHotlineDialog(activity)
        }

        //检查更新布局
        private fun onUpdateClick(activity: AboutActivity, view: View) {
            activity.checkNewVersion()
        }

        //进入基本信息页面
        @JvmStatic
        fun onPersonalInfoClick(view: View) {
            RouteNavigator.navigate("/account/PersonalBasicInfoActivity")
        }

        //查看详细信息
        @JvmStatic
        fun onRecordInfoLongClick(view: View): Boolean {
            RouteNavigator.navigate("/account/PersonalRecordInfoActivity")
            return true
        }
    }
}
