/*
 * Runs phone-number one-click login and falls back to code login when it fails. initView shows a
 * loading state and builds the auth SDK with tokenListener, and initData then asks that SDK for a
 * login token. A token is exchanged for a session in loginWithToken, and loadUserInfo then fetches
 * the doctor profile and routes to the main screen. A token failure other than 700000 routes to
 * the code-login screen and hands over the KICK_OUT extra. phoneAuthHelper is shared with
 * LoginPageExitCallback and with every callback here, and each call on it is skipped while it is
 * still null.
 */
package com.norrovio.stroke.module.account.login

import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.widget.Toast

import androidx.lifecycle.LiveData

import authui.LoginUiHelper

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.dalbebex.comm.base.BaseAppActivity
import com.dalbebex.comm.entity.UserBaseInfoEntity
import com.dalbebex.comm.entity.UserEntity
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.user.UserControl
import com.dalbebex.comm.user.loginSuccess
import com.dalbebex.comm.user.showLogoutDialog
import com.norrovio.stroke.module.account.AccountViewModel
import com.norrovio.stroke.module.account.entity.LoginRequestEntity
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.zettayotta.doctorcamp.R

import helper.AgreementHelper

import me.jessyan.autosize.utils.AutoSizeUtils

import org.json.JSONException
import org.json.JSONObject

import router.RouteNavigator

@Route(path = "/account/OneKeyLoginActivity", extras = 20000)
class OneKeyLoginActivity : BaseAppActivity() {
    /**
     * Lazy, so the view model is only created when the first login or profile request runs.
     */
    private val accountViewModel by lazy { AccountViewModel.create(this) }
    /**
     * Public because LoginPageExitCallback quits the SDK page through it.
     */
    var phoneAuthHelper: PhoneNumberAuthHelper? = null
    private var loginUiHelper: LoginUiHelper? = null
    private var tokenListener: TokenResultListener? = null


    /**
     * 加载用户信息
     */
    private fun loadUserInfo(doctorId: String) {
        val userInfo: LiveData<AsyncData> = accountViewModel.getDoctorDetailInfo(doctorId)
        // Only attaches an observer when the returned LiveData has none, so a LiveData that is
        // already observed does not get a second observer that would run each state branch twice.
        if (!userInfo.hasActiveObservers()) userInfo.observe(this) {
            when (it.state) {
                AsyncData.STATE_START -> {
                    //开始请求
                    LogUtils.i("-------STATE_START.获取医生信息 =========")
                    showLoading()//显示加载
                }
                AsyncData.STATE_ERROR -> {
                    //处理失败
                    LogUtils.i("-------STATE_ERROR.获取医生信息出错=== ${it.data}")
                    hideLoading()
                }
                AsyncData.STATE_RESPONSE -> {
                    //请求成功
                    LogUtils.i("-------获取医生信息成功===============")
                    val userInfoEntity = it.data as UserEntity?
                    UserControl.getInstance().updateUserInfo(userInfoEntity, false)
                    // This screen finishes only after the main screen has arrived, so it never
                    // stays behind it on the back stack.
                    RouteNavigator.navigate(this, "/start/MainActivity", object : NavCallback() {
                        override fun onArrival(postcard: Postcard) {
                            finish()
                        }
                    })
                    hideLoading()
                }
            }
        }
    }

    /**
     * 初始化认证
     */
    private fun initAuthSdk() {
        //创建监听器
        tokenListener = object : TokenResultListener {
            override fun onTokenSuccess(source: String) {
                val tokenRet: TokenRet = TokenRet.fromJson(source)
                // Code 600001 is the one the log marks as the authorization page having opened.
                // That is where the loading state set in initView is cleared, and where a kick-out
                // dialog may be raised.
                if ("600001" == tokenRet.code) {
                    LogUtils.i("唤起授权页成功==$source")
//                    更改 Loading 状态
                    hideLoading()
                    // Agreement is recorded as accepted here and reset to false on the fallback
                    // path below.
                    AgreementHelper.setAgreed(true)
                    checkKickOut()
                }
                if ("600000" == tokenRet.code) {
                    LogUtils.i("获取token成功")
                    // Code 600000 carries the token. The server login starts at once, and the SDK
                    // page is torn down one second later.
                    loginWithToken(tokenRet.token)
//                    取消加载弹窗
                    ThreadUtils.runOnUiThreadDelayed({ hideLoginUi() }, 1000)
                }
            }

            override fun onTokenFailed(source: String) {
                LogUtils.e("----"+source)
//                隐藏 Loading 状态
                hideLoading()
                val tokenRet = TokenRet.fromJson(source)
                // For 700000 the screen simply closes with no fallback. For any other failure code
                // the user is routed to code login.
                if ("700000" == tokenRet.code) {
                    finish()
                } else {
                    LogUtils.e("一键登录失败，切换到其他方式")
                    AgreementHelper.setAgreed(false)
                    // The KICK_OUT flag, false when absent, is passed on so the code-login screen
                    // receives the same state. LoginPageExitCallback closes the SDK page and this
                    // activity once that screen arrives.
                    RouteNavigator.navigateWithFlag(
                        this@OneKeyLoginActivity,
                        "/account/CodeLoginActivity",
                        "KICK_OUT", intent.getBooleanExtra("KICK_OUT", false),
                        LoginPageExitCallback(this@OneKeyLoginActivity)
                    )
                }
                // The listener is detached on every failure path, so no later SDK result reaches
                // this activity.
                phoneAuthHelper?.setAuthListener(null)
            }

        }
        //初始化AuthSdk
        phoneAuthHelper = PhoneNumberAuthHelper.getInstance(this, tokenListener)
        //开启sdk内置日志
        phoneAuthHelper?.reporter?.setLoggerEnable(true)
        //设置SDK秘钥
        phoneAuthHelper?.setAuthSDKInfo("YOUR_AUTH_SDK_SECRET")
        //加载UI
        loginUiHelper = LoginUiHelper(this, phoneAuthHelper)
        //检查环境
        phoneAuthHelper?.checkEnvAvailable(2)
        loginUiHelper?.setup()
    }


    /**
     * 验证是否需要弹出被踢下线弹窗
     */
    private fun checkKickOut() {
        // The dialog only appears when the caller set KICK_OUT to true. A missing extra counts as
        // false.
        if (!intent.getBooleanExtra("KICK_OUT", false)) {
            return
        }
        showLogoutDialog(this)
    }

    /**
     * 添加监听器
     */
    override fun addListener() {
        super.addListener()
        /*
         **UI Click的回调
         */phoneAuthHelper?.setUIClickListener { code, context, jsonObj ->
                val json: JSONObject? = try {
                    // An empty payload yields null. A malformed payload yields an empty object, so
                    // optBoolean reads false and optString reads an empty string.
                    if (!TextUtils.isEmpty(jsonObj)) {
                        JSONObject(jsonObj)
                    } else null
                } catch (e: JSONException) {
                    JSONObject()
                }
                when (code) {
                    "700003" -> LogUtils.i(
                        "checkbox状态变为" + json!!.optBoolean(
                            "isChecked"
                        )
                    )
                    "700004" -> LogUtils.i(
                        "点击协议，name: " + json!!.optString("name") + ", url: " + json.optString("url")
                    )
                    "700000" -> {
                        LogUtils.i("点击了授权页默认返回按钮")
                        // The default back button closes both the SDK page and this activity.
                        phoneAuthHelper?.quitLoginPage()
                        finish()
                    }
                    "700001" -> LogUtils.i("点击了授权页默认切换其他登录方式")
                    "700002" -> {
                        // When the agreement box is unchecked, tapping login only shows a custom
                        // tip toast. It is placed from the top-left at 20dp across and 390dp down,
                        // each converted to pixels by dp2px.
                        if (!json!!.optBoolean("isChecked")) {
                            LogUtils.i("请阅读并勾选用户协议")

                            //toast
                            val toast = Toast(this)
                            toast.setGravity(
                                Gravity.TOP or Gravity.LEFT,
                                AutoSizeUtils.dp2px(this@OneKeyLoginActivity, 20f),
                                AutoSizeUtils.dp2px(this@OneKeyLoginActivity, 390f)
                            )
                            toast.view = layoutInflater.inflate(
                                R.layout.toast_custom_tip,
                                null
                            )
                            toast.duration = Toast.LENGTH_LONG
                            toast.show()
                        }
                    }
                }
            }
    }


    override fun initData() {
        // The token request takes 5000 as its timeout. Its outcome arrives in tokenListener, not
        // here.
        phoneAuthHelper?.getLoginToken(this@OneKeyLoginActivity, 5000)
    }

    // The one-click SDK draws its own page; this screen holds only the tool bar that BaseAppActivity looks up.
    override fun getLayoutId() = R.layout.layout_title_bar

    override fun initView() {
        // Loading stays visible until code 600001 or a token failure hides it.
        showLoading()
        initAuthSdk()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result for request code 1026 closes the SDK page and this screen whatever the result
        // code is.
        if (requestCode == 1026) {
            phoneAuthHelper?.quitLoginPage()
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // The resume is forwarded so LoginUiHelper can react to the screen returning to the
        // foreground.
        loginUiHelper?.resume()
    }

    /**
     * 使用一键登录获取的Token登录
     * @param data
     */
    private fun loginWithToken(data: String) {
        val loginRequestEntity = LoginRequestEntity(3, data)
        val login: LiveData<AsyncData> = accountViewModel.userLogin(loginRequestEntity)
        if (!login.hasActiveObservers()) login.observe(this) {
            when (it.state) {
                AsyncData.STATE_START -> {
                    //开始请求
                    LogUtils.i("-------STATE_START.用户登录=========")
                    showLoading()//显示加载
                }
                AsyncData.STATE_ERROR -> {
                    //处理失败
                    LogUtils.i("-------STATE_ERROR.用户登录出错=== ${it.data}")
                    hideLoading()
                }
                AsyncData.STATE_RESPONSE -> {
                    LogUtils.i("-------STATE_RESPONSE.用户登录成功=========")
                    hideLoading()
                    // The response data is required to be non-null and of type UserBaseInfoEntity
                    // here.
                    val userInfoEntity = it.data!! as UserBaseInfoEntity
                    // Whatever success flag loginSuccess reports, its callback goes on to fetch
                    // the profile by userId.
                    loginSuccess(this, userInfoEntity.accessToken, userInfoEntity.id, userInfoEntity.userId) { success, result1, code ->
                        loadUserInfo(userInfoEntity.userId)
                    }
                }

            }
        }
    }


    private fun hideLoginUi() {
        // The SDK's own loading is hidden before the page is quit. The listener is then removed so
        // the closed page sends no further token callbacks.
        phoneAuthHelper?.hideLoginLoading()
        //隐藏掉一键登录页面
        phoneAuthHelper?.quitLoginPage()
        //移除监听器
        phoneAuthHelper?.setAuthListener(null)
    }
}
