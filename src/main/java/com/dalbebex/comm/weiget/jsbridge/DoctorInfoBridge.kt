/*
 * When logged in, sends the user id as JSON to the page's getDoctorInfo handler and logs its
 * reply.
 */
package com.dalbebex.comm.weiget.jsbridge

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.dalbebex.comm.user.UserControl

object DoctorInfoBridge {

    /**
     * 获取医生信息
     */
    fun getDoctorInfo(webView: WVJBWebView?) {
        if (UserControl.getInstance().isLogin) {
            // A null webView sends nothing.
            webView?.callHandler("getDoctorInfo",
                GsonUtils.toJson(mapOf("userId" to UserControl.getInstance().userId))) {
                LogUtils.i("返回医生信息成功--->$it")
            }
        }
    }


}
