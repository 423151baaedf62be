package com.dalbebex.comm.user

import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.blankj.utilcode.util.ActivityUtils
import helper.AgreementHelper
import i7.ResultCallback
import ui.common.ToastUtils2
import router.RouteNavigator

/**
 * Extra key under which the kickOut flag is passed to the login route.
 */
const val KICK_OUT = "KICK_OUT"

/**
 * 进行登录操作
 */
fun login(activity: AppCompatActivity, kickOut: Boolean, callback: NavCallback? = null) {
    RouteNavigator.navigate(
        activity,
        "/account/OneKeyLoginActivity",
        KICK_OUT,
        kickOut,
        callback
    )
}

/**
 * 登录成功的操作
 * @param token
 */
fun loginSuccess(
    ac: AppCompatActivity,
    token: String,
    accountId: String,
    userId: String,
    callback: ResultCallback<Any?>,
) {
    ToastUtils2.show("登录成功")
    //更新用户信息
    UserControl.instance.updateUserInfo(token = token, userId = userId, updateToken = true)
    //保存账号id
    AgreementHelper.setAccountId(accountId)
    // This always reports success with code 0. No failure path reaches the callback.
    callback.onResult(true, null, 0)
}

/**
 * 用于退出登录的函数
 * 1.清除用户信息
 * @param navigateToLogin 是否立即跳转至登录页面，默认为true
 */
fun logoutAccount(activity: AppCompatActivity, kickOut: Boolean, navigateToLogin: Boolean = true) {
    UserControl.instance.clearUser()
    ActivityUtils.finishAllActivities()
    if (navigateToLogin) {
        // The current activity is finished only once the login page has arrived, so a failed
        // navigation leaves it open.
        login(activity, kickOut, callback = object : NavCallback() {
            override fun onArrival(postcard: Postcard?) {
                activity.finish()
            }
        })
    }
}

fun showLogoutDialog(context: AppCompatActivity) {
}
