package com.dalbebex.comm.utils.arouter

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.dalbebex.comm.user.UserControl
import com.dalbebex.comm.utils.checkAuthStatus

/**
 * 认证拦截器
 */
@Interceptor(name = "auth", priority = 4)
class AuthInterceptorImpl : IInterceptor {
    @JvmField
    var mContext: Context? = null
    /**
     * The operation of this interceptor.
     * @param postcard meta
     * @param callback cb
     */
    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        // Authenticated users pass every route without any checks.
        if(UserControl.instance.isAuth) {
            callback?.onContinue(postcard)
        }else {
            // A route needs auth when its extra is 30000 or its extras hold 30000 under the key
            // "30000"; a missing key reads as 0, which never matches.
            val code = 30000
            // 需要审核的路由，则进行检查
            if (postcard?.getExtra() == code || (postcard?.extras != null && code == postcard?.extras?.getInt(
                    code.toString()
                ))
            ) {
                // Interceptors run off the main thread, and a navigation without an activity carries
                // the application: the check runs on the main thread over the activity on top.
                val activity = postcard?.context as? AppCompatActivity ?: ActivityUtils.getTopActivity() as AppCompatActivity
                ThreadUtils.runOnUiThread { checkAuthStatus(activity) }
                // After the status check, the requested navigation is stopped.
                callback?.onInterrupt(null)
            } else {
                callback?.onContinue(postcard)
            }
        }
    }

    /**
     * Do your init work in this method, it well be call when processor has been load.
     *
     * @param context ctx
     */
    override fun init(context: Context?) {
        LogUtils.i("AuthInterceptorImpl-认证拦截器初始化")
        mContext = context
    }
}
