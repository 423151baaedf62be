/*
 * ARouter interceptor that lets a navigation continue when UserControl reports a login. Without a
 * login, a route marked with 20000, either as its int extra or as a bundle entry keyed "20000",
 * still passes. Any other route is interrupted and the one-key login screen opens instead.
 */
package com.dalbebex.comm.utils.arouter

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.dalbebex.comm.user.UserControl

/**
 * 登录拦截器
 */
@Interceptor(name = "login", priority = 3)
class LoginInterceptorImpl : IInterceptor {

    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        if(UserControl.instance.isLogin) {
            callback?.onContinue(postcard)
        }else {
            // Bundle.getInt returns 0 for a missing key, so a route without the entry falls
            // through to the login branch.
            val code = 20000
            // 带有免登录标记的路由直接放行，否则跳转登录
            if (postcard?.extra == code) {
                callback?.onContinue(postcard)
            } else if (postcard?.extras != null && code == postcard?.extras?.getInt(
                    code.toString()
                )
            ) {
                callback?.onContinue(postcard)
            } else {
                // greenChannel skips the interceptors, so this login navigation is not stopped by
                // this check again.
                ARouter.getInstance().build("/account/OneKeyLoginActivity")
                    .withBoolean("KICK_OUT", false)
                    .greenChannel()
                    .navigation()
                // The interrupt carries no error, and the original destination is dropped after
                // login opens.
                callback?.onInterrupt(null)
            }
        }
    }

    override fun init(context: Context?) {
        LogUtils.i("LoginInterceptorImpl-登录拦截器初始化")
    }
}
