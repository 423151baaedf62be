/*
 * Tests the forced-logout path. Each test logs a doctor in with `loginDoctor` and changes that
 * doctor's entry in `AppServer.shared.store.sessions` before it builds `SystemMessageActivity`, so
 * the change must come before the build. When the token is removed, the page shows a one-button
 * dialog; confirming it clears `UserControl`'s login and starts `OneKeyLoginActivity` with
 * `KICK_OUT` true. When only the session's last field is rewritten to 0, the page shows a toast
 * and the login stays.
 */
package com.dalbebex.comm.network

import android.widget.TextView
import appserver.AppServer
import appserver.Session
import com.dalbebex.comm.user.UserControl
import com.norrovio.stroke.module.account.login.OneKeyLoginActivity
import com.norrovio.stroke.module.myself.settings.activitys.SystemMessageActivity
import com.norrovio.stroke.module.patient.PatientListTest.Companion.waitFor
import com.norrovio.stroke.module.personal.activitys.IncomeActivityTest.Companion.loginDoctor
import com.zettayotta.doctorcamp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Forced logout: the server's answer that the login has lapsed logs the doctor out to the login screen. */
@RunWith(RobolectricTestRunner::class)
class AccountBroadcastReceiverTest {

    /**
     * This is a getter, so each use reads Robolectric's current application rather than one
     * captured when the test object was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The server's live session map, keyed by token; the tests change it in place.
     */
    private val sessions get() = AppServer.shared.store.sessions

    @Test
    fun aLapsedLoginAnswerShowsTheOneButtonDialogWhichLogsOutToTheLoginScreen() {
        // The tests expect this login to leave a session stored under "token-" followed by the
        // phone number.
        loginDoctor("13700000221")
        sessions.remove("token-13700000221") // logged in elsewhere: the server no longer knows the token
        Robolectric.buildActivity(SystemMessageActivity::class.java).setup()
        // The dialog appears after `setup` returns, so the test waits for it instead of asserting
        // at once.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }

        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("登录失效，请重新登录", dialog.findViewById<TextView>(R.id.tv_content_new).text.toString())
        // The user is still logged in while the dialog is up, so logging out happens only on
        // confirm.
        assertTrue(UserControl.instance.isLogin)
        dialog.findViewById<TextView>(R.id.tv_confirm_new).performClick()
        // The confirm click takes effect later, so the test waits for the start before checking
        // login state.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertFalse(UserControl.instance.isLogin)
        // Unlike the peek above, `nextStartedActivity` removes the intent from Robolectric's
        // queue.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(OneKeyLoginActivity::class.java.name, next.component!!.className)
        // `KICK_OUT` true marks a forced logout; `LoginInterceptorImplTest` expects false for an
        // ordinary redirect to login.
        assertTrue(next.getBooleanExtra("KICK_OUT", false))
    }

    @Test
    fun anExpiredLoginOnlyShowsTheTip() {
        loginDoctor("13700000222")
        val token = "token-13700000222"
        // Keeps the account and doctor ids and sets the last field to 0; `getValue` throws if no
        // session is stored under this token.
        sessions[token] = sessions.getValue(token).let { Session(it.accountId, it.doctorId, 0) }
        Robolectric.buildActivity(SystemMessageActivity::class.java).setup()
        // A toast is the only visible result in this case, so the test waits on the toast count.
        waitFor { ShadowToast.shownToastCount() > 0 }
        // No dialog was ever shown, and the next line checks that the login is kept.
        assertEquals(null, ShadowDialog.getLatestDialog())
        assertTrue(UserControl.instance.isLogin)
    }
}
