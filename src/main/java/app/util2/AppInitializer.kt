/*
 * Sets up push at start-up: init configures JPush and then runs postInit, which is empty. initIm
 * is a separate entry point that only forwards to ImApplication.initIm and is not called from
 * init.
 */
package app.util2

import android.app.Application

import cn.jpush.android.api.JPushInterface

import com.blankj.utilcode.util.LogUtils
import com.norrovio.hospital.im.ImApplication

class AppInitializer {
    companion object {

        fun init(application: Application) {
            initPush(application)
            postInit()
        }

        fun initIm() {
            ImApplication.initIm()
        }

        // 后置初始化占位方法
        fun postInit() {
        }

        private fun initPush(application: Application) {
            // 初始化极光推送
            JPushInterface.setDebugMode(false)
            JPushInterface.init(application)
            //设置通知显示的数量限制，设置为3
            JPushInterface.setLatestNotificationNumber(application, 3)
            //停止极光推送的 CrashHandler
            JPushInterface.stopCrashHandler(application)
            LogUtils.i(
                "JIGUANG-JPush", "registrationId==" + JPushInterface.getRegistrationID(application)
            )
        }
    }
}
