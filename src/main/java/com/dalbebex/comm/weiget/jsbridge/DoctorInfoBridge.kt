package com.dalbebex.comm.weiget.jsbridge

import com.blankj.utilcode.util.m_2
import com.blankj.utilcode.util.r_2
import com.dalbebex.comm.user.UserControl

object DoctorInfoBridge {

    /**
     * 获取医生信息
     */
    fun getDoctorInfo(webView: WVJBWebView?) {
        // Sends nothing when logged out. A null webView also makes it a no-op.
        if (UserControl.getInstance().isLogin) {
            webView?.callHandler("getDoctorInfo",
                m_2.g(mapOf("userId" to UserControl.getInstance().userId))) {
                r_2.s("返回医生信息成功--->$it")
            }
        }
    }


}
