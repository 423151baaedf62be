package com.norrovio.stroke.common.base

import helper.AgreementHelper
import android.app.Application
import android.content.Context
import android.os.Build
import android.webkit.WebView
import androidx.multidex.MultiDex
import app.util2.AppInitializer
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.Utils
import com.norrovio.stroke.utils.WxUtils
import com.norrovio.stroke.widget.CustomRefreshHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.zettayotta.doctorcamp.R
import env.mode.EnvironmentSync
import calratro.FlutterEngineManager
import io.flutter.embedding.engine.FlutterEngineGroup
import config.network.NetworkConfigHolder
import network.NetworkConfig
import startup.AppStartup
import app.statusview.StatusViewFactory
import loading.StatusView

open class BaseApplication : Application() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(base)
    }

    /**
     * 初始化路由
     */
    fun initRouter() {
        // ARouter finds its route tables either through its build plugin (arouter-register), which
        // writes a register(className) call for each table into LogisticsCenter.loadRouterMap(),
        // or by scanning the APK's dex files. This build has no Gradle plugin, and where the
        // classes are not dex (a JVM, Robolectric) the scan finds nothing; so the tables are
        // registered here through that same register(className), the tables of arouter-api
        // itself included, before init: its afterInit builds the interceptor service, which
        // reads the interceptors already registered.
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        for (table in listOf("Root\$\$arouterapi", "Providers\$\$arouterapi", "Root\$\$app", "Providers\$\$app", "Interceptors\$\$app")) {
            register.invoke(null, "com.alibaba.android.arouter.routes.ARouter\$\$$table")
        }
        ARouter.init(this)
    }

    /**
     * 初始化flutter
     */
    fun initFlutter(){
        FlutterEngineManager.apply {
            engineGroup = FlutterEngineGroup(this@BaseApplication)
            createEngine()
        }
    }

    /**
     * smartRefesh
     */
    fun initSmartRefresh(){
        //设置全局默认配置
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            layout.setPrimaryColorsId(R.color.transparent)
            CustomRefreshHeader(context)
        }
        //设置全局默认配置
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
            val footer = ClassicsFooter(context)
            footer.setDrawableSize(20f)
            footer.setFinishDuration(0)
        }
    }

    fun initLogging() {
        StatusView.setLogEnabled(false)
        StatusView.setFactory(StatusViewFactory())
    }

    fun initServices() {
    }

    fun initModules() {
    }

    // 非主进程为 WebView 设置独立的数据目录后缀
    fun setWebViewDataDirectory() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val procName = ProcessUtils.getCurrentProcessName()
            if (AppUtils.getAppPackageName() != procName) {
                WebView.setDataDirectorySuffix(procName)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        AppStartup.attachApplication(this)
        AppStartup.initContext(applicationContext)

        setWebViewDataDirectory()

        if (ProcessUtils.isMainProcess()) {
            // 设置网络配置
            NetworkConfigHolder.init(NetworkConfig())
            // 环境模式同步
            EnvironmentSync.syncEnvironment()
            initServices()
            // 初始化 Utils
            Utils.init(this)
            initModules()
            // 初始化路由
            initRouter()

            //预初始化app
            if (AgreementHelper.state() == 1) {
                AppInitializer.init(this)
            }
            // 初始化刷新控件
            initSmartRefresh()
            // 初始化日志
            initLogging()
            // 初始化flutter
            initFlutter()
            //微信
            WxUtils.regToWx(this)
        }

        if (AgreementHelper.state() == 1) {
            // 初始化app
            AppInitializer.initIm()
        }


    }
}
