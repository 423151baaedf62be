/*
 * Runs the account settings screen, where most rows open another routed screen or a web page and a
 * few act here. Changing the phone opens a code-entry screen for a result; when request code 10004
 * comes back with result 1009, the bound phone text is read again. The cache row works on a list
 * of cache directories built in initData: it first shows their total size, and after a clear it
 * measures them again. Logout observes the LiveData returned by the view model and ends with
 * logoutAccount whether the request reports success or an error.
 */
package com.norrovio.stroke.module.myself.settings.activitys

import android.content.Intent
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.dalbebex.comm.base.BaseAppActivity
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.user.UserControl
import com.dalbebex.comm.user.logoutAccount
import com.dalbebex.comm.utils.clearFileOrDirs
import com.dalbebex.comm.utils.formatFileSize
import com.dalbebex.comm.utils.getFileOrDirsSize
import com.dalbebex.comm.utils.showConfirmCheckDialogNew
import com.dalbebex.comm.utils.showLoadingDialog
import com.norrovio.stroke.databinding.ActivitySettingBinding
import com.norrovio.stroke.module.account.AccountViewModel

import config.UrlConfig

import router.RouteNavigator

import ui.common.ToastUtils2

import java.io.File

@Route(path = "/personal/setting")
class SettingActivity : BaseAppActivity() {

    /**
     * Read once when the activity object is created, so after a phone change the label is
     * refreshed from UserControl directly rather than from this field.
     */
    private val securityPhone = UserControl.getInstance().getSecurityPhone()
    private val accountViewModel by lazy { AccountViewModel.of(this) }

    lateinit var binding: ActivitySettingBinding

    /**
     * Set in initData and read by clearAllCache and loadCacheSize; touching it before initData
     * throws UninitializedPropertyAccessException.
     */
    lateinit var cacheDirs: List<File>

    override fun addListener() {
        binding.changePhoneText.setOnClickListener { v -> showChangePhoneDialog(v)  }
        binding.changePasswordText.setOnClickListener { v -> startChangePassword(v)  }
        binding.aboutText.setOnClickListener { v -> openAbout(v)  }

        binding.commonText.setOnClickListener { v -> openCommonSettings(v)  }
        binding.serviceText.setOnClickListener { v -> openServiceSettings(v)  }
        binding.blackListText.setOnClickListener { v -> openBlackList(v)  }
        binding.cacheText.setOnClickListener { v -> onClearCacheClick(v)  }

        binding.logoutButton.setOnClickListener { v -> onLogoutClick(v)  }

        // 协议/政策
        binding.privacySummaryText.setOnClickListener { v -> openAgreements(v) }
        binding.personalInfoText.setOnClickListener { v -> openPersonalInfoList(v) }
        binding.thirdInfoText.setOnClickListener { v -> openThirdPartyShareList(v) }
        binding.appPermissionsText.setOnClickListener { v -> openPermissionDescription(v) }
    }

    // ---------------- 协议/政策 ----------------
    private fun openAgreements(v: View) {
        RouteNavigator.navigate("/personal/SettingAgreementsActivity")
    }

    private fun openPersonalInfoList(v: View) {
        // Web pages open through the shared webview route, which takes the page address under
        // "url" and the screen heading under "title".
        RouteNavigator.navigate(
            "/webview/webview",
            mapOf(
                "url" to UrlConfig.personalInfoListUrl(),
                "title" to "个人信息收集清单"
            )
        )
    }

    private fun openThirdPartyShareList(v: View) {
        RouteNavigator.navigate(
            "/webview/webview",
            mapOf(
                "url" to UrlConfig.thirdPartyShareUrl(),
                "title" to "第三方共享个人信息清单"
            )
        )
    }

    private fun openPermissionDescription(v: View) {
        RouteNavigator.navigate(
            "/webview/webview",
            mapOf(
                "url" to UrlConfig.permissionDescUrl(),
                "title" to "应用权限说明"
            )
        )
    }
    // ---------------- 结束 ----------------

    private fun showChangePhoneDialog(v: View) {
        // The phone number shown is read fresh each time the dialog opens, and only the confirm
        // button continues on to startChangePhone.
        showConfirmCheckDialogNew(
            this, "更换已绑定手机号", "当前绑定的手机号码为 ${UserControl.getInstance().getSecurityPhone()}",
            confirmText = "更换", cancelLabel = "取消",
            confirmListener = { startChangePhone(it) }
        )
    }

    private fun startChangePhone(it: View) {
        // Request code 10004 is the one onActivityResult checks for; msgType 6 picks the
        // phone-change flow on the code-entry screen.
        RouteNavigator.navigateForResult(
            this, "/account/CodeLoginInputActivity", mapOf(
                "phone" to UserControl.getInstance().getUser().phone,
                "msgType" to 6 // 更换已绑定手机号
            ), 10004
        )
    }

    private fun startChangePassword(v: View) {
        // Opens the same code-entry screen with msgType 2, but without a request code, so no
        // result comes back to this activity.
        RouteNavigator.navigateFrom(
            this, "/account/CodeLoginInputActivity", mapOf(
                "phone" to UserControl.getInstance().getUser().phone,
                "msgType" to 2
            )
        )
    }

    private fun openAbout(v: View) {
        RouteNavigator.navigate("/personal/about")
    }

    private fun openCommonSettings(v: View) {
        RouteNavigator.navigate("/personal/SettingCommonActivity")
    }

    private fun openServiceSettings(v: View) {
        RouteNavigator.navigate("/personal/ServiceSettingActivity")
    }

    private fun openBlackList(v: View) {
        RouteNavigator.navigate("/personal/BlackListActivity")
    }

    private fun onClearCacheClick(v: View) {
        clearAllCache()
    }

    private fun onLogoutClick(v: View) {
        logout()
    }

    override fun getLayoutView(): View {
        binding = ActivitySettingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        // Collects every external cache directory, appends the internal cacheDir, and then
        // measures the total; for example, one external directory plus cacheDir gives a
        // two-element list.
        val externalCacheDirs = externalCacheDirs
        val listOf = externalCacheDirs.toMutableList()
        listOf.add(cacheDir)
        cacheDirs = listOf
        loadCacheSize()
    }

    override fun initView() {
        setTitle("设置")
        binding.changePhoneText.text = securityPhone
        binding.aboutText.text = "v ${AppUtils.getAppVersionName()}"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes must match for the label to update; any other request or result code leaves
        // the old number on screen.
        if (requestCode == 10004 && resultCode == 1009) {
            // 更换手机号之后使用
            binding.changePhoneText.text = UserControl.getInstance().getSecurityPhone()
        }
    }

    private fun handleLogoutState(state: AsyncData) {
        // Code 1 shows the loading indicator; codes 4 and 2 both hide it and then make the same
        // logoutAccount call with kickOut false, so an error still ends in logout. Any other code
        // is ignored.
        when (state.getState()) {
            1 -> {
                LogUtils.i("-------STATE_START.开始退出登录 =========")
                showLoading()
            }
            4 -> {
                LogUtils.i("-------退出登录成功===============")
                hideLoading()

                logoutAccount(this, kickOut = false)
            }
            2 -> {
                LogUtils.e("-------STATE_ERROR.退出登录出错=== ${state.getData()}")
                hideLoading()

                logoutAccount(this, kickOut = false)
            }
        }
    }

    private fun clearAllCache() {
        // The dialog is dismissed only inside the callback, so it stays up until clearFileOrDirs
        // reports back. The flag chooses the toast (true gives "清除缓存成功"), and the size is then
        // measured again.
        val loading = showLoadingDialog(this, "清理中")
        clearFileOrDirs(cacheDirs) {
            loading.dismiss()
            val msg = "清除缓存" + if (it) "成功" else "失败，请重试"
            ToastUtils2.show(msg)
            loadCacheSize()
        }
    }

    private fun logout() {
        accountViewModel.logout().let {
            // If the LiveData returned by logout already has an active observer, no second one is
            // added, so handleLogoutState is not attached twice to that LiveData.
            if (!it.hasActiveObservers()) {
                it.observe(this) { state -> handleLogoutState(state) }
            }
        }
    }

    private fun loadCacheSize() {
        // The callback writes the formatted total onto the cache row and then calls hideLoading.
        getFileOrDirsSize(cacheDirs) {
            binding.cacheText.text = formatFileSize(it)
            hideLoading()
        }
    }

}
