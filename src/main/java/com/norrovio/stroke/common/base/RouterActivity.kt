/*
 * Entry activity for outside navigation. It takes each delivered intent and pulls a route path
 * from one of three places: an app scheme link, a JSON push payload in the intent data, or the
 * "JMessageExtra" extra. It then opens that route. initView and onNewIntent both run handleIntent
 * and then clear the push badge count to 0. The activity finishes on arrival, on an empty path or
 * on any failure.
 */
package com.norrovio.stroke.common.base

import android.content.Intent
import cn.jpush.android.api.JPushInterface
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.LogUtils
import com.dalbebex.comm.base.BaseAppActivity
import com.norrovio.hospital.im.push.RouterTransferUtils
import com.norrovio.stroke.module.start.MainActivity
import com.zettayotta.doctorcamp.R
import org.json.JSONException
import org.json.JSONObject

class RouterActivity : BaseAppActivity() {
    @JvmField
    val msgIdKey = "msg_id"
    @JvmField
    val romTypeKey = "rom_type"
    @JvmField
    val titleKey = "n_title"
    @JvmField
    val contentKey = "n_content"
    @JvmField
    val extrasKey = "n_extras"

    // No page of its own: only the tool bar that BaseAppActivity looks up.
    override fun getLayoutId(): Int {
        return R.layout.layout_title_bar
    }

    override fun initView() {
        handleIntent(intent)
        JPushInterface.setBadgeNumber(this, 0)
    }

    override fun initData() {}

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the newest intent so later getIntent calls see it rather than the one that
        // started the activity.
        setIntent(intent)
        handleIntent(intent)
        JPushInterface.setBadgeNumber(this, 0)
    }

    fun handleIntent(intent: Intent?) {
        try {
            if (intent != null) { // 外部页面跳转
                // Scheme link: the URI path with "/open=" cut out is the route, so a path
                // "/open=/a/b" gives "/a/b".
                if (intent.data != null && intent.dataString!!.contains("exampleapp://stroke.example")) {
                    LogUtils.i(
                        "scheme.过来的intent----" + " 0-----" + ">" + intent
                    )
                    val data = intent.data
                    val message = data?.path?.replace("/open=", "")
                    openRouterPath(message)
                } else if (intent.data != null) {
                    handleJPushPayload(
                        intent.data.toString()
                    )
                } else if (intent.extras != null) { // 推送跳转
                    val contentSource =
                        intent.getStringExtra("JMessageExtra")
                    if (!StringUtils.isEmpty(contentSource)) {
                        handleJPushPayload(
                            contentSource!!
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure, such as a malformed payload or a null path, finishes the activity.
            e.printStackTrace()
            finish()
        }
    }

    @Throws(JSONException::class)
    fun handleJPushPayload(contentSource: String) {
        // Reports the opening with msg_id and rom_type (narrowed to a byte), then reads n_extras
        // as its own JSON object and takes its "open" value as the route. A missing "open" gives
        // "", so the activity finishes; a missing n_extras makes JSONObject("") throw.
        val jsonObject = JSONObject(contentSource)
        JPushInterface.reportNotificationOpened(
            this, jsonObject.optString(
                msgIdKey
            ), jsonObject.optInt(romTypeKey).toByte()
        )
        val extraString = jsonObject.optString(extrasKey)
        val extraObject = JSONObject(extraString)
        val string = extraObject.optString("open")
        openRouterPath(string, true)
    }

    fun openRouterPath(routerPath: String?, fromPush: Boolean = false) {
        if (StringUtils.isEmpty(routerPath)) {
            finish()
            return
        }
        // If MainActivity is in the stack, the app is already running and the route opens in
        // place; fromPush is passed on to the parser.
        if (ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
            //如果主页已经存在
            LogUtils.i("主页存在")
            RouterTransferUtils.parseRouterPath(
                this, routerPath!!, object : NavCallback() {
                    override fun onArrival(postcard: Postcard) {
                        finish()
                    }
                }, fromPush
            )
        } else {
            LogUtils.i("主页不存在,从头启动")
            // Cold start: the welcome screen gets the route under "schemeIntent". Finishing only
            // in onArrival keeps this activity until navigation arrives.
            ARouter.getInstance()
                .build("/start/WelcomeActivity")
                .withString("schemeIntent", routerPath)
                .navigation(this, object : NavCallback() {
                    override fun onArrival(postcard: Postcard) {
                        finish()
                    }
                })
        }
    }
}
