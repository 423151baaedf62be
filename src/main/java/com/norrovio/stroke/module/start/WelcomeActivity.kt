/*
 * Launch screen that decides where the user goes next: first use is gated behind an agreement
 * dialog, then the user is routed to the login page or to the main screen. initView and both
 * on-screen buttons lead into checkAndStart, which reads the stored agreement state and either
 * shows the dialog or hands off to redirectTo. Routing checks UserControl's login flag and the IM
 * user instance. An intent delivered to the running activity through onNewIntent is handled
 * separately and also requires auto-login. Every navigation path finishes this activity once the
 * target page has arrived, so it does not stay behind the next screen.
 */
package com.norrovio.stroke.module.start

import helper.AgreementHelper
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.CountDownTimer
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.blankj.utilcode.util.LogUtils
import com.dalbebex.comm.base.BaseAppActivity
import com.dalbebex.comm.user.UserControl
import com.dalbebex.comm.user.login
import com.dalbebex.comm.utils.UIUtil
import com.dalbebex.comm.utils.showAgreementSignedDialog
import com.norrovio.hospital.im.imconfig.IMUserInfo
import com.norrovio.stroke.databinding.ActivityWelcomeBinding
import com.norrovio.stroke.module.account.AccountViewModel
import com.norrovio.stroke.utils.checkUpdate
import app.util2.AppInitializer

@Route(path = "/start/WelcomeActivity", extras = 20000)
class WelcomeActivity : BaseAppActivity() {

    private val viewModel by lazy {
        AccountViewModel.create(this)
    }

    /**
     * Assigned in getLayoutView, so initData and initView must run after the base class has called
     * getLayoutView.
     */
    private lateinit var _binding: ActivityWelcomeBinding

    override fun getLayoutView(): View {
        _binding = ActivityWelcomeBinding.inflate(layoutInflater)

        return _binding.root
    }

    override fun initData() {
        // Both the enter area and the skip text re-run the same agreement and login check, so
        // tapping either repeats the whole flow.
        _binding.llEnter.setOnClickListener(this::onStartClick)
        _binding.tvSkip.setOnClickListener(this::onRetryClick)
    }

    override fun initView() {
        checkAndStart()
    }

    override fun onBeforeSetContentView() {
        super.onBeforeSetContentView()

        // 这行代码要在setContentView前面 代表不要原生标题
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // 取消透明状态栏,使用自定义状态栏颜色
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // LAYOUT_STABLE together with the two LAYOUT flags lets content lie behind the status and
        // navigation bars. With the transparent status bar colour set below, the welcome layout
        // fills the whole screen.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        // 设置状态栏的颜色，这里需要注意的是5.0才有该方法
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT

        // On API 28 and later, SHORT_EDGES mode lets the window extend into a cutout on the short
        // edges. The changed attributes object must be assigned back to window.attributes before
        // the change applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {    // P -> API 28
            //设置页面延伸到刘海区显示
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            val layoutParams = window.attributes
            layoutParams.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = layoutParams
        }
    }

    private fun onStartClick(view: View) {
        checkAndStart()
    }

    private fun onRetryClick(view: View) {
        checkAndStart()
    }

    private var countDownTimer: CountDownTimer? = null

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        LogUtils.i("onNewIntent方法执行")
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        LogUtils.d("-----WelcomeActivity.onIntent----->$intent")
        val isLogin = UserControl.instance.isLogin
        val userInfo = IMUserInfo.getInstance()
        // This check is stricter than redirectTo: besides the login flag and an IM user, the IM
        // user must allow auto-login, otherwise the user goes to login instead of main.
        if (!isLogin || userInfo == null || !userInfo.isAutoLogin) {
            login(this, false, object : NavCallback() {
                override fun onArrival(postcard: Postcard) {
                    finish()
                }
            })
            return
        }
        if (intent != null) {
            navigateToMain(intent)
        }

    }

    private fun checkAndStart() {
        // A state of 0 means the agreement has not been accepted yet. Any other value skips the
        // dialog and goes straight to routing.
        if (AgreementHelper.getAgreeState() == 0) { //第一次进入
            showAgreementSignedDialog(this, {
                // When UIUtil.isDoubleClick reports a double click, the accept callback returns
                // without initialising anything or navigating.
                if (UIUtil.isDoubleClick()) return@showAgreementSignedDialog
                // Initialisation happens here only after acceptance. The state is then stored as
                // 1, so a later launch goes through redirectTo instead of the dialog.
                AppInitializer.init(application)
                AppInitializer.initIm()
                // 记录已同意协议
                AgreementHelper.setAgreeState(1)
                login(this, false, object : NavCallback() {
                    override fun onArrival(postcard: Postcard) {
                        finish()
                    }
                })
            }, {
                // Declining the agreement exits the whole application, not just this screen.
                com.blankj.utilcode.util.AppUtils.exitApp()
            })
        } else {
            redirectTo()
        }
    }

    private fun redirectTo() {
        val isLogin = UserControl.instance.isLogin
        val userInfo = IMUserInfo.getInstance()
        // Without a login flag or an IM user, navigation to login runs inside the checkUpdate
        // callback, so it waits on that update check.
        if (!isLogin || userInfo == null) {
            checkUpdate {
                login(this, false, object : NavCallback() {
                    override fun onArrival(postcard: Postcard) {
                        finish()
                    }
                })
            }
        } else {
            // This is the activity's launching intent, so any extras it carries are passed on to
            // MainActivity.
            navigateToMain(intent)
        }
    }

    private fun navigateToMain(intent: Intent?) {
        // The extras are null when there is no intent; the MainActivity route is built with
        // whatever bundle results.
        val data = intent?.extras
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/start/MainActivity")
            .with(data)
            .navigation(this@WelcomeActivity, object : NavCallback() {
                override fun onArrival(postcard: Postcard) {
                    finish()
                }
            })
    }

}
