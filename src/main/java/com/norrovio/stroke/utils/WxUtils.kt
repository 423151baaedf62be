/*
 * Keeps one WeChat API handle and uses it to check availability, open a mini program and share
 * images. regToWx must run first. Until it does, api is null, isWxAvailable returns false, and the
 * launch and share calls do nothing. shareImage writes the bytes to a cache file, wraps that file
 * in a FileProvider URI that the WeChat package is allowed to read, and sends the result as an
 * image message.
 */
package com.norrovio.stroke.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.FileProvider
import app.ContextHolder
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.File
import java.util.UUID
import ui.common.ToastUtils2

object WxUtils {

    /**
     * Only regToWx can assign this, because the setter is private.
     */
    var api: IWXAPI? = null
        private set

    fun isWxAvailable(): Boolean {
        // The "not installed" check runs only when a handle exists; a null handle falls through to
        // the version test below.
        if (api != null && !api!!.isWXAppInstalled) {
            ToastUtils2.show("未安装微信")
            return false
        }

        // With no handle this becomes -1, which always fails the threshold, so the method shows a
        // toast and returns false.
        val wxSdkVersion: Int = api?.wxAppSupportAPI ?: -1
        // 支持该功能的最低微信版本
        val supportsFav = wxSdkVersion >= 553779201
        if (!supportsFav) {
            ToastUtils2.show("当前微信的版本不支持此功能")
            return false
        }
        return true
    }

    /**
     * Returns null for a null or missing file, and in that case no read permission is granted.
     */
    fun toShareFileUri(file: File?): String? {
        if (file == null || !file.exists()) {
            return null
        }
        val uri = FileProvider.getUriForFile(
            ContextHolder.getContext(),
            "com.norrovio.stroke.share.fileprovider", file
        )
        // 授予微信读取权限
        ContextHolder.getContext().grantUriPermission(
            "com.tencent.mm", uri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        )
        return uri.toString()
    }

    fun launchMiniProgram(path: String? = null) {
        if (!isWxAvailable()) {
            return
        }
        val req = WXLaunchMiniProgram.Req()
        req.userName = "YOUR_MINI_PROGRAM_ID" // 填小程序原始id
        // A blank path such as "  " is ignored, so req.path stays unset.
        if (!path.isNullOrBlank()) {
            req.path = path //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        }
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE // 可选打开 开发版，体验版和正式版
        api?.sendReq(req)
    }

    fun regToWx(context: Context) {
        val api = WXAPIFactory.createWXAPI(
            context,
            "YOUR_WX_APP_ID",
            true
        )

        api.registerApp("YOUR_WX_APP_ID")

        // The object field is set only after registration, so isWxAvailable keeps failing until
        // this line runs.
        this.api = api
        //建议动态监听微信启动广播进行注册到微信
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) { // 将该app注册到微信
                // Re-registers through the stored handle rather than the local one, so it uses
                // whatever handle the field holds when the broadcast arrives.
                this@WxUtils.api?.registerApp("YOUR_WX_APP_ID")
            }
        }, IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP))
    }

    fun shareImage(bytes: ByteArray, scene: Int) {
        if (!isWxAvailable()) {
            return
        }
        // The file name comes from the current time in milliseconds, inside the app's cache
        // directory.
        val cacheFile =
            ContextHolder.getContext().cacheDir.toString() + File.separator + TimeUtils.getNowMills() + ".png"
        // The bytes are written only when FileUtils.createOrExistsFile accepts the path.
        if (FileUtils.createOrExistsFile(cacheFile)) {
            // The final true is the append flag, so the bytes are added to the end of any file
            // already at that path.
            FileIOUtils.writeFileFromBytesByStream(cacheFile, bytes, true)
        }

        val imgObj = WXImageObject()
        // This runs even if creating the file failed; a missing file makes imagePath null.
        imgObj.imagePath = toShareFileUri(File(cacheFile))

        val msg = WXMediaMessage()
        msg.mediaObject = imgObj

        val req = SendMessageToWX.Req()
        req.message = msg
        // A random UUID with its dashes removed gives a 32-character id for this request.
        req.transaction = UUID.randomUUID().toString().replace("-", "")
        // scene is passed through unchanged and selects where WeChat delivers the message.
        req.scene = scene

        api?.sendReq(req)
    }
}
