package com.norrovio.stroke.common.base

import android.os.Handler
import android.os.Looper
import appserver.AppServer
import com.dalbebex.comm.utils.UIUtil
import org.robolectric.util.ReflectionHelpers

/**
 * The application of each test: Robolectric loads Test<name> in place of the manifest's BaseApplication. The server
 * stand-in is started first, so that the app reads its address. ARouter is initialised once a JVM and keeps the
 * application it was first given, with a handler on that test's main looper; in an app's one process that is its only
 * one, and here each test has its own, so ARouter is pointed at this one. Each test's clock starts again at 100 ms
 * (System.currentTimeMillis is the clock's uptime under Robolectric), where a device's stands at the date: UIUtil's
 * 800 ms double-tap guard is told that the last tap lies longer ago than that.
 */
class TestBaseApplication : BaseApplication() {
    override fun onCreate() {
        AppServer.shared
        super.onCreate()
        val router = Class.forName("com.alibaba.android.arouter.launcher._ARouter")
        ReflectionHelpers.setStaticField(router, "mContext", this)
        ReflectionHelpers.setStaticField(router, "mHandler", Handler(Looper.getMainLooper()))
        ReflectionHelpers.setStaticField(UIUtil::class.java, "lastClickTime", -1000L)
    }
}
