/*
 * Tests the IM session layer around `V2TIMManager`. The cases are: logging in and out through the
 * `ImAbilityProvideService` fetched from ARouter, a login on another device shown on
 * `MainActivity`, and the offline push manager's foreground flag following the app's activities. A
 * successful login stores user id, signature and auto-login in `IMUserInfo`, logout clears them,
 * and a refused login stores nothing and shows a toast. Each test initializes IM, directly or
 * through `loginDoctor`, before using it, and waits with `settle` because callbacks arrive on the
 * main looper.
 */
package com.norrovio.hospital.im

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.util2.AppInitializer
import com.alibaba.android.arouter.launcher.ARouter
import com.dalbebex.comm.entity.UserEntity
import com.dalbebex.comm.service.ImAbilityProvideService
import com.dalbebex.comm.user.UserControl
import com.dalbebex.im.uikit.business.session.activity.P2PMessageActivityTest.Companion.loginDoctor
import com.dalbebex.im.uikit.business.session.activity.P2PMessageActivityTest.Companion.settle
import com.norrovio.hospital.im.imconfig.IMUserInfo
import com.norrovio.stroke.StartRun.Companion.texts
import com.norrovio.stroke.module.account.login.OneKeyLoginActivity
import com.norrovio.stroke.module.start.MainActivity
import com.tencent.imsdk.v2.V2TIMManager
import com.zettayotta.doctorcamp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ui.common.AppPreferences

/** The app's IM session: login and logout, the kick-out, foreground reports. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ImApplicationTest {

    @Test
    fun theImProviderLogsInKeepingTheImUserAndLogoutClearsIt() {
        AppInitializer.initIm()
        // The service is looked up by its interface class rather than by a route path.
        val im = ARouter.getInstance().navigation(ImAbilityProvideService::class.java)
        // Holds the callback's success flag and code; it stays null until the callback runs.
        var outcome: Pair<Boolean, Int>? = null
        im.loginIm(null, "doctor_n1", "sig-n1", { success, _, code -> outcome = success to code })
        // The login callback runs later, on the main looper.
        settle { outcome != null }
        assertEquals(true to 0, outcome)
        assertEquals("doctor_n1", V2TIMManager.getInstance().loginUser)
        assertEquals("doctor_n1", IMUserInfo.getInstance().userId)
        assertEquals("sig-n1", IMUserInfo.getInstance().userSig)
        assertTrue(IMUserInfo.getInstance().isAutoLogin)

        // Logout also completes later, so the test waits for `loginUser` to become null.
        im.logoutIm()
        settle { V2TIMManager.getInstance().loginUser == null }
        // Logout leaves empty strings, not nulls, in `IMUserInfo`.
        assertEquals("", IMUserInfo.getInstance().userId)
        assertEquals("", IMUserInfo.getInstance().userSig)
        assertFalse(IMUserInfo.getInstance().isAutoLogin)

        // Without a signature the IM refuses the login, and nothing is kept.
        outcome = null
        im.loginIm(null, "doctor_n1", "", { success, _, code -> outcome = success to code })
        settle { outcome != null }
        // The empty signature is refused with code 6017, and the toast text includes that code.
        assertEquals(false to 6017, outcome)
        assertNull(V2TIMManager.getInstance().loginUser)
        assertEquals("", IMUserInfo.getInstance().userId)
        // `texts` collects the texts of the toast's custom view.
        assertTrue("登录失败: 6017" in texts(ShadowToast.getLatestToast().view))
    }

    @Test
    fun loggingInOnAnotherDeviceShowsTheMainScreensDialogWhoseOkLogsOut() {
        val doctorId = loginDoctor("13900000041")
        // Adds a name and `authStatus` 3 to the logged-in user before `MainActivity` is built.
        UserControl.instance.updateUserInfo(UserEntity(id = doctorId, name = "周医生", authStatus = 3))
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // `settle { false }` runs the full 5 s, so `MainActivity`'s startup work finishes before
        // the event.
        settle { false }

        // Reports a login of this same IM user on another device.
        V2TIMManager.getInstance().loginOnOtherDevice("doctor_$doctorId")
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("该账号已在其他设备登录,请重新登录", dialog.findViewById<TextView>(R.id.tv_content_new).text.toString())
        // IM is already logged out while the dialog is up, before the user confirms.
        assertNull(V2TIMManager.getInstance().loginUser)

        dialog.findViewById<View>(R.id.tv_confirm_new).performClick()
        // Confirming clears the stored access token, which the test waits for.
        settle { AppPreferences.accessToken.isEmpty() }
        assertEquals("", AppPreferences.accessToken)
        // Removes every started activity from the queue until none is left, so the login page is
        // found whatever started before it.
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .map { it.component?.className }.toList()
        assertTrue(started.toString(), OneKeyLoginActivity::class.java.name in started)
    }

    @Test
    fun theImOfflinePushHearsWhenTheAppLeavesTheForegroundAndComesBack() {
        AppInitializer.initIm()
        val pushManager = V2TIMManager.getOfflinePushManager()
        // Reads the push manager's private `foreground` field by reflection, since the test checks
        // it directly.
        val foreground = pushManager.javaClass.getDeclaredField("foreground").apply { isAccessible = true }
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        // The first resumed activity sets the flag to true.
        settle { foreground.getBoolean(pushManager) }

        // Stopping the only activity moves the app to the background, and the flag turns false.
        activity.pause().stop()
        settle { !foreground.getBoolean(pushManager) }
        assertFalse(foreground.getBoolean(pushManager))

        // Starting and resuming the same activity again sets the flag back to true.
        activity.start().resume()
        settle { foreground.getBoolean(pushManager) }
        assertTrue(foreground.getBoolean(pushManager))
    }
}
