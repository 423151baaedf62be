/*
 * Follows app start from the launcher intent under Robolectric: run builds whichever activity an
 * intent names, lets pending server work settle, and returns that activity with the next intent
 * the application started. Each test chains screens by feeding that intent back into run.
 * Agreement state and the stored user live in process-wide singletons, so @Before resets them to
 * first-run and @After clears the user. The tests cover consent leading to the login screens, a
 * stored session leading to MainActivity, and a forced release stopping start at an update dialog.
 */
package com.norrovio.stroke.module.start

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import appserver.AppServer
import appserver.Release
import appserver.Session
import com.dalbebex.comm.entity.UserEntity
import com.dalbebex.comm.user.UserControl
import com.norrovio.stroke.StartRun.Companion.settle
import com.norrovio.stroke.StartRun.Companion.texts
import com.norrovio.stroke.module.account.login.CodeLoginActivity
import com.norrovio.stroke.module.account.login.OneKeyLoginActivity
import com.zettayotta.doctorcamp.R
import helper.AgreementHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The start: the launcher, the consent, the update check, then login or the main screen. */
@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {

    /**
     * A getter rather than a stored value, so each access reads the application Robolectric set up
     * for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The app keeps its preferences in singletons, which outlive each test's application. */
    @Before
    fun firstRun() {
        AgreementHelper.setAgreeState(0)
        UserControl.instance.clearUser()
    }

    /** Starts the activity that the intent names, lets the server answer, and gives the next one started. */
    private fun run(intent: Intent): Pair<Activity, Intent?> {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        settle()
        // nextStartedActivity removes the intent from the shadow's queue, so a second call sees
        // only later starts.
        return activity to shadowOf(app).nextStartedActivity
    }

    private fun launch() = run(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    @After
    fun logOut() = UserControl.instance.clearUser()

    @Test
    fun acceptingTheConsentWithNobodyLoggedInReachesTheSmsLogin() {
        val (_, started) = launch()
        // Nothing is started before the consent dialog is confirmed.
        assertEquals(null, started)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm_new).performClick()
        settle()

        assertEquals(1, AgreementHelper.getAgreeState())
        val oneKey = shadowOf(app).nextStartedActivity
        assertEquals(OneKeyLoginActivity::class.java.name, oneKey.component!!.className)
        // The one-click SDK cannot get the carrier's number, so the screen hands on to the SMS login.
        assertEquals(CodeLoginActivity::class.java.name, run(oneKey).second!!.component!!.className)
    }

    @Test
    fun aStoredLoggedInUserReachesTheMainScreenWithItsFourTabs() {
        AgreementHelper.setAgreeState(1)
        val store = AppServer.shared.store
        val doctor = store.register("13900000009")
        // The session is stored under the same token the user is saved with, and its
        // Long.MAX_VALUE expiry keeps calls made with it valid for the whole test; its first field
        // is the account id looked up for this doctor.
        store.sessions["token-main"] = Session(store.accountIds.getValue(doctor.id), doctor.id, Long.MAX_VALUE)
        UserControl.instance.updateUserInfo(UserEntity(id = doctor.id, name = "王医生", authStatus = 3), true, "token-main", doctor.id)

        val main = launch().second!!
        assertEquals("com.norrovio.stroke.module.start.MainActivity", main.component!!.className)
        val shown = texts(run(main).first.window.decorView)
        listOf("工作台", "患者", "活动中心", "个人中心").forEach { assertTrue("$it in $shown", it in shown) }
    }

    @Test
    fun aForcedUpdateFromTheServerShowsTheUpdateDialogWithoutIgnore() {
        AgreementHelper.setAgreeState(1)
        AppServer.shared.store.releases.clear()
        // The store's releases are replaced with this single one, which the test expects the app
        // to treat as forced; the finally block clears it so later tests in the same process start
        // with none.
        AppServer.shared.store.releases += Release(1, 10001, "2.0.0", "修复问题", "http://127.0.0.1/app.apk", 1)
        try {
            // With this update pending, start stops at the dialog and no further activity is
            // started.
            assertEquals(null, launch().second)
            val dialog = ShadowDialog.getLatestDialog()
            assertEquals("发现新版本 2.0.0", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
            // The check is "not VISIBLE" rather than GONE, so either INVISIBLE or GONE passes.
            assertNotEquals(View.VISIBLE, dialog.findViewById<View>(R.id.tv_ignore).visibility)
        } finally {
            AppServer.shared.store.releases.clear()
        }
    }
}
