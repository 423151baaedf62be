/*
 * Hosts the main screen: a Compose surface with a bottom bar and a NavHost that switches between
 * four tab pages. The first composition runs a one-time effect that reports device info, schedules
 * a notification-permission check and dispatches any scheme intent, then registers the IM
 * listeners; onDestroy removes those listeners. Incoming IM messages are forwarded to
 * ImMessageSender, and certain tip attachments sent by the logged-in user refresh home data. When
 * the user leaves for notification settings, a flag is set; onResume reads and clears it, then
 * syncs the push switch. onRestart refreshes data for the current tab by reading navController,
 * which MainContent assigns during composition.
 */
package com.norrovio.stroke.module.start

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import cn.jpush.android.api.JPushInterface
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NotificationUtils
import com.dalbebex.comm.network.bean.AsyncData
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dalbebex.comm.theme.BaseView
import com.dalbebex.comm.theme.ColorPalette
import com.dalbebex.comm.user.logoutAccount
import com.dalbebex.comm.utils.showSingleButtonDialog
import com.dalbebex.comm.utils.showUpDownDialog
import com.dalbebex.comm.weiget.nav.BottomBarWidget
import com.norrovio.hospital.im.message.MedIMMessage
import com.norrovio.hospital.im.message.MessageInfoUtil
import com.norrovio.hospital.im.push.PushUtils
import com.norrovio.hospital.im.push.RouterTransferUtils
import com.norrovio.hospital.im.session.custom.CustomTipAttachment
import com.norrovio.hospital.im.session.extension.CustomAttachParser
import com.norrovio.stroke.module.activityCenter.ActivityCenterPage
import com.norrovio.stroke.module.home.HomePage
import com.norrovio.stroke.module.home.refreshHomeData
import com.norrovio.stroke.module.myself.MyselfPage
import com.norrovio.stroke.module.patient.PatientPage
import com.norrovio.stroke.module.myself.PersonalViewModel
import com.norrovio.stroke.module.myself.getData
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSDKListener
import com.tencent.qcloud.tuicore.TUILogin
import app.im.chat.ImMessageSender
import systemui.StatusBarHelper
import tabs.TabItem.ActivityCenterTab
import tabs.TabItem.HomeTab
import tabs.TabItem.MyselfTab
import tabs.TabItem.PatientTab
import app.theme.AppColors
import app.theme.AppThemeState

/**
 * Main主页面
 */

@ExperimentalMaterialApi
@Route(path = "/start/MainActivity")
class MainActivity : AppCompatActivity() {
    /**
     * 控制器
     */
    private var navController: NavHostController? = null

    /**
     * Set only by the dialog's "立即开启" button, so onResume syncs the push switch once after
     * returning from settings, not on every resume.
     */
    private var returnFromNotificationSettings = false

    /**
     * PersonalViewModel.obtain runs on first access of viewModel, which in this class happens only
     * inside updatePushSwitch.
     */
    private val viewModelLazy: Lazy<PersonalViewModel> = lazy { PersonalViewModel.obtain(this) }

    private val viewModel: PersonalViewModel
        get() = viewModelLazy.value


    /**
     * Converts each new IM message to a MedIMMessage and passes it to handleReceivedMessage; it is
     * added and removed through toggleImListeners.
     */
    private val advancedMsgListener: V2TIMAdvancedMsgListener =
        object : V2TIMAdvancedMsgListener() {
            override fun onRecvNewMessage(msg: V2TIMMessage) {
                super.onRecvNewMessage(msg)
                handleReceivedMessage(MessageInfoUtil.timMessage2MessageInfo(msg))
            }
        }

    /**
     *  IM监听
     */
    private val imSdkListener = object : V2TIMSDKListener() {
        // Runs when the IM SDK reports this login was pushed offline; the dialog's OK button calls
        // the private logoutAccount below.
        override fun onKickedOffline() {
            super.onKickedOffline()
            showSingleButtonDialog(this@MainActivity, message = "该账号已在其他设备登录,请重新登录", okButton = "确定") {
                logoutAccount()
            }
        }
    }

    /**
     * 处理收到的IM消息，自己发出的提示消息会刷新首页数据
     */
    private fun handleReceivedMessage(message: MedIMMessage) {
        // Every received message is forwarded here first, whatever its type.
        ImMessageSender.getInstance().onMessageSent("收到的消息", message)
        // Only type 128 messages go on to payload parsing; all other messages stop after the
        // forward above.
        if (message.msgType == 128) {
            // History messages hold the payload as a string in the attachment bean, so it is
            // round-tripped through UTF-8 bytes. Live messages hold raw bytes in customElem, which
            // are decoded as UTF-8. Both branches give CustomAttachParser the same string form.
            val customMessage = if (message.isHistoryMsg) {
                val historyMessage = message.historyMessage
                val data = MessageInfoUtil.getMsgAttachmentBean(historyMessage.msgBody).msgContent.data
                historyMessage.cloudCustomData
                String(
                    data.toByteArray(), Charsets.UTF_8
                )
            } else {
                val timMessage = message.timMessage
                val data = timMessage.customElem.data
                timMessage.cloudCustomData
                // The data!! assertion throws if the custom element has no data.
                String(data!!, Charsets.UTF_8)
            }
            val parse = CustomAttachParser.parse(customMessage)

            // A refresh needs three things: a tip attachment, a sender equal to the logged-in IM
            // user, and actionType "4". For example, the same tip from another user does nothing.
            if (parse is CustomTipAttachment) {
                if (message.fromUser == TUILogin.getUserId()) {
                    val tip = parse.tipEntity
                    if (tip != null && "4" == tip.actionType) {
                        refreshHomeData()
                    }
                }
            }
        }
    }

    /**
     * 路由解析
     */
    private fun handleSchemeIntent() {
        // This reads the activity's current intent; onNewIntent calls setIntent first, so a later
        // push tap is seen here instead of the launch intent.
        val intent = intent
        if (intent != null) {
            val jsonPath = intent.extras?.getString("schemeIntent")
            LogUtils.i("跳转意图,在主页分发----->$jsonPath")
            // A missing or empty "schemeIntent" extra means no routing happens.
            if (!StringUtils.isEmpty(jsonPath)) {
                RouterTransferUtils.parseRouterPath(this, jsonPath!!)
            }
        }
    }

    /**
     * 添加或删除 im监听
     */
    private fun toggleImListeners(isAdd: Boolean) {
        // Both listeners are always added or removed together, paired with the calls in
        // LaunchedEffect and onDestroy.
        if (isAdd) {
            V2TIMManager.getInstance().addIMSDKListener(imSdkListener)
            V2TIMManager.getMessageManager().addAdvancedMsgListener(advancedMsgListener)
        } else {
            V2TIMManager.getInstance().removeIMSDKListener(imSdkListener)
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(advancedMsgListener)
        }
    }

    /**
     * 上报设备信息
     */
    private fun reportDeviceInfo() {
        PushUtils.reportDeviceInfoToServer()
    }


    /**
     * 更新switch
     */

    private fun updatePushSwitch(isOpen: Boolean) {
        // An observer is attached only while the returned request has no active one, so repeated
        // calls from the dialog and from onResume do not add further observers.
        val request = viewModel.switchPushStatus(isOpen, needNotify = true)
        if (!request.hasActiveObservers()) {
            request.observe(this) { asyncData ->
                // 打印推送开关切换的状态
                when (asyncData!!.state) {
                    AsyncData.STATE_RESPONSE -> {
                        LogUtils.i("-------切换推送开关成功===============")

                    }
                    AsyncData.STATE_START -> {
                        LogUtils.i("-------STATE_START.切换推送开关 =========")
                    }
                    AsyncData.STATE_ERROR -> {
                        LogUtils.e("-------STATE_ERROR.切换推送开关.出错=== ${asyncData.data}")
                    }
                }
            }
        }
    }

    /**
     * Device info is reported and the scheme intent is dispatched immediately. The notification
     * check runs on the UI thread 1000 ms later, after both of those.
     */
    private fun initData() {
        //上报设备信息
        reportDeviceInfo()
        //延迟一秒检查通知是否开启
        ThreadUtils.runOnUiThreadDelayed({
            var notificationEnable: Boolean = NotificationUtils.areNotificationsEnabled()
            LogUtils.i("通知是否启用==$notificationEnable")
            if (!notificationEnable) {
                // "立即开启" opens system notification settings and sets the return flag. "关闭" sends
                // updatePushSwitch(false) directly.
                showUpDownDialog(
                    this, title = "开启消息推送", content = "开启权限后，为您推送认证备案结果及消息提", upButton = "立即开启",
                    downButton = "关闭", upClick = {
                        // 前往设置界面
                        returnFromNotificationSettings = true
                        JPushInterface.goToAppNotificationSettings(this)
                    },
                    downClick = { updatePushSwitch(false) })
            }
        }, 1000L)
        //检查是否点击推送跳转
        handleSchemeIntent()

    }

    /**
     * 主内容：底部导航栏和页面容器
     */
    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    @Composable
    fun MainContent() {
        // The controller is stored in the field so onRestart can read the current route; the
        // callbacks that use navController!! rely on this composition having run.
        navController = rememberNavController()

        Surface(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding(),
            color = MaterialTheme.colors.background
        ) {
            // The bottom bar and NavHost share one controller, so selecting a tab changes the page
            // the host shows.
            Scaffold(bottomBar = {
                BottomBarWidget(
                    navController = navController!!,
                    activity = this,
                    onItemSelected = {
                    })
            }) { innerPadding ->
                NavigationHost(navController!!)
            }
        }
    }

    /**
     * 容器
     */
    @Composable
    private fun NavigationHost(navController: NavHostController) {
        // Starts on HomeTab; the fixed 56 dp bottom padding reserves room for the bottom bar.
        NavHost(navController = navController,
            startDestination = HomeTab.route,
            modifier = Modifier.padding(bottom = 56.dp),
            builder = {
                composable(HomeTab.route) {
                    HomePage()

                }
                composable(PatientTab.route) {
                    PatientPage()
                }
                composable(ActivityCenterTab.route) {
                    ActivityCenterPage()
                }
                composable(MyselfTab.route) {
                    MyselfPage()
                }

            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        // Content is drawn behind the system bars; navigationBarsPadding on the Surface keeps the
        // bottom clear of the navigation bar.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            val systemUiController = rememberSystemUiController()
            val appThemeState = AppThemeState(darkIcons = true, pallet = ColorPalette.LOGIN)
            // 使用BaseView和主题状态来配置全局主题
            BaseView(appThemeState, systemUiController) {
                StatusBarHelper.setStatusBarColor(
                    systemUiController, AppColors.color01
                )
                //1 设置主要内容
                MainContent()
            }
            // Keyed on Unit: runs once when the content is first composed, not on each recomposition.
            LaunchedEffect(Unit) {
                //2 初始化数据
                initData()
                //3 注册IM监听
                toggleImListeners(true)
            }
        }
    }


    /**
     * Removes the listeners that the first composition registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        //解绑IM监听
        toggleImListeners(false)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        LogUtils.i("onNewIntent方法执行")
        // Replaces the stored intent before handleSchemeIntent reads it.
        setIntent(intent)
        handleSchemeIntent()
    }

    /**
     * onRestart() 方法在 Activity 已被停止（返回），并即将再次启动时调用。它总是在 Activity 从停止状态恢复前调用，并且只在这种类型的转换时调用
     * 当前停留在首页或我的页面时，刷新对应页面的数据
     *
     */
    override fun onRestart() {
        super.onRestart()
        // Both checks compare against the same current route, so at most one refresh runs per
        // restart.
        if (HomeTab.route == navController!!.currentDestination?.route) {
            refreshHomeData()
        }
        if (MyselfTab.route == navController!!.currentDestination?.route) {
            getData()
        }


    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before syncing, so later resumes skip this. The switch takes the
        // current system state; for example, if the user enabled notifications, true is sent.
        if (returnFromNotificationSettings) {
            returnFromNotificationSettings = false
            // 根据通知是否开启更新推送开关
            updatePushSwitch(NotificationUtils.areNotificationsEnabled())
        }
    }

    /**
     * 退出登录
     */
    private fun logoutAccount() {
        // Reached from the kicked-offline dialog; it delegates to the shared logoutAccount with
        // this activity and true.
        LogUtils.i("踢出登录")
        logoutAccount(this, true)
    }

}
