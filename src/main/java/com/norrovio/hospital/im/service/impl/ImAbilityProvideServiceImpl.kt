/*
 * Registers an ImAbilityProvideService provider with ARouter at /imService/ImAbilityService, which
 * logs in to and out of the Tencent IM core. loginIm shows a loading dialog and calls
 * TUILogin.login. Its callback stores the session in IMUserInfo and reports the outcome to the
 * caller's ResultCallback. logoutIm hands the work to ImApplication.
 */
package com.norrovio.hospital.im.service.impl

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.dalbebex.comm.service.ImAbilityProvideService
import com.dalbebex.im.uikit.common.ui.dialog.LoadingDialog
import com.norrovio.hospital.im.ImApplication
import com.norrovio.hospital.im.imconfig.IMUserInfo
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.interfaces.TUICallback

import app.ContextHolder

import callback.ResultCallback

import ui.common.ToastUtils2

@Route(path = "/imService/ImAbilityService")
class ImAbilityProvideServiceImpl : ImAbilityProvideService {
    override fun init(context: Context) {
    }

    /**
     * The context only drives the loading dialog, so a null context means no dialog is shown. The
     * login call itself always uses the context from ContextHolder.
     */
    override fun loginIm(context: Context?, account: String, token: String, callback: ResultCallback<Any>?) {
        if (context != null) {
            LoadingDialog.show(context, "正在登录")
        }
        TUILogin.login(ContextHolder.getContext(), 0 /* SDKAppID placeholder */, account, token, object : TUICallback() {
            override fun onSuccess() {
                LoadingDialog.dismiss()
                // Account, token and auto login are saved in the IMUserInfo singleton before the
                // caller hears of success, so they are already stored when onResult runs.
                IMUserInfo.getInstance().userId = account
                IMUserInfo.getInstance().userSig = token
                IMUserInfo.getInstance().setAutoLogin(true)
                LogUtils.i("登录IM成功")
                callback?.onResult(true, null, 0)
            }

            // On failure the caller gets false with the SDK message and code first; then the
            // dialog closes and a toast shows the code.
            override fun onError(errorCode: Int, errorMessage: String?) {
                callback?.onResult(false, errorMessage, errorCode)// 登录 IM 失败。
                LoadingDialog.dismiss()
                ToastUtils2.show("登录失败: $errorCode")
            }
        })

    }

    override fun logoutIm() {
        ImApplication.logoutIm()
    }
}
