/*
 * Covers three paths through the WeChat OpenSDK in a Robolectric app where WeChat is not
 * installed: launching a mini-program, turning a file into a content URI through ShareProvider,
 * and WeChat's reply reaching WXEntryActivity. The reply is sent over the SDK's MMessageActV2
 * channel, so it reaches the entry through the same intent routing and activity resolution a real
 * reply would use.
 */
package com.norrovio.stroke.utils

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import com.norrovio.stroke.StartRun.Companion.settle
import com.norrovio.stroke.StartRun.Companion.texts
import com.norrovio.stroke.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** WeChat through its OpenSDK: the mini-program where WeChat is absent (sharing: FlutterPageTest), the share file
 * handed over through ShareProvider, and WeChat's answer reaching WXEntryActivity. */
@RunWith(RobolectricTestRunner::class)
class WxUtilsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun withoutWeChatTheMiniProgramIsNotLaunchedAndTheAppSaysSo() {
        WxUtils.launchMiniProgram("pages/index")
        settle()
        // The toast's texts are read from its view, and that view must hold exactly this one
        // message.
        assertEquals(listOf("未安装微信"), texts(ShadowToast.getLatestToast().view))
        // No activity is started, so there is no attempt to open WeChat.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun theShareFileReachesWeChatAsAContentUriOfTheShareProvider() {
        val file = File(app.cacheDir, "share.png").apply { writeBytes(byteArrayOf(7, 8, 9)) }
        val uri = Uri.parse(WxUtils.toShareFileUri(file))
        // The authority is the ShareProvider's, and a query through the app's resolver reaches it
        // and reports the file's display name and size.
        assertEquals("com.norrovio.stroke.share.fileprovider", uri.authority)
        app.contentResolver.query(uri, null, null, null, null)!!.use {
            it.moveToFirst()
            assertEquals("share.png", it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)))
            // 3 is the length of the three bytes written to share.png above.
            assertEquals(3L, it.getLong(it.getColumnIndexOrThrow(OpenableColumns.SIZE)))
        }
        // A file that does not exist gives null instead of a URI string.
        assertNull(WxUtils.toShareFileUri(File(app.cacheDir, "missing.png")))
    }

    @Test
    fun weChatsAnswerToAShareReachesTheEntryWhichThenCloses() {
        /** WeChat's answer, sent over the SDK's own channel to the app's entry, as WeChat sends it. */
        fun answer(errCode: Int): WXEntryActivity {
            // The transaction id is built from the error code, so each reply is distinct.
            val resp = SendMessageToWX.Resp().also { it.errCode = errCode; it.transaction = "t$errCode" }
            // The response fields are written into the bundle, together with the token entry the
            // test adds before sending.
            val bundle = Bundle().also { resp.toBundle(it); it.putString("wx_token_key", "com.tencent.mm.openapi.token") }
            assertTrue(MMessageActV2.send(app, MMessageActV2.Args().also {
                it.targetPkgName = app.packageName; it.content = "weixin://sendresp"; it.bundle = bundle }))
            val intent = shadowOf(app).nextStartedActivity
            // The started intent resolves to an activity-alias whose targetActivity is
            // WXEntryActivity, so the manifest must declare that alias under the name the SDK
            // targets.
            assertEquals(WXEntryActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.targetActivity)
            return Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup().get()
        }
        // Both success and user cancel finish the entry.
        assertTrue(answer(BaseResp.ErrCode.ERR_OK).isFinishing)
        assertTrue(answer(BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing)
        // An intent that is not WeChat's closes the entry at once.
        assertTrue(Robolectric.buildActivity(WXEntryActivity::class.java, Intent(app, WXEntryActivity::class.java)).setup().get().isFinishing)
    }
}
