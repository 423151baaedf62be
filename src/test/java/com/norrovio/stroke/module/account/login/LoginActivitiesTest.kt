/*
 * Drives the code, one-click, code-entry and password login screens against the shared AppServer,
 * reading its issued codes and sessions to see what each screen sent. View-based screens are
 * driven through text and clicks. The code-entry screen is in Compose, so the empty compose rule
 * finds its text field and idles it. Each flow waits in settle for either the next started
 * activity or a toast. Tests that expect no one logged in clear UserControl first, so an earlier
 * test's user does not show through.
 */
package com.norrovio.stroke.module.account.login

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import appserver.AppServer
import com.dalbebex.im.uikit.business.session.activity.P2PMessageActivityTest.Companion.settle
import com.dalbebex.comm.user.UserControl
import com.norrovio.stroke.module.personal.activitys.IncomeActivityTest.Companion.loginDoctor
import com.dalbebex.comm.weiget.edittext.LRCleanableAndVisibilityEditorLayout
import com.zettayotta.doctorcamp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The login screens against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LoginActivitiesTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = AppServer.shared
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * A toast with a custom view carries its text in a TextView, and for others the shadow's
     * recorded text is used. Gives null when no toast has been shown since the last reset.
     */
    private fun toast(): String? = ShadowToast.getLatestToast()?.let { (it.view as? TextView)?.text?.toString() ?: ShadowToast.getTextOfLatestToast() }

    @Test
    fun theCodeIsAskedForOnlyWithTheAgreementTickedAndAValidPhone() {
        UserControl.instance.clearUser()
        // Send is clicked three times: without the agreement, with a seven-digit phone, then
        // valid. Only the last opens the input screen, seen as a recorded start for result.
        ActivityScenario.launch(CodeLoginActivity::class.java).onActivity { activity ->
            settle()
            activity.findViewById<EditText>(R.id.et_sms_phone).setText("13600000001")
            val send = activity.findViewById<View>(R.id.tv_get_code)
            send.performClick()
            settle()
            assertNull(shadowOf(activity).nextStartedActivityForResult)

            activity.findViewById<CheckBox>(R.id.cb_agreement).isChecked = true
            activity.findViewById<EditText>(R.id.et_sms_phone).setText("1360000")
            send.performClick()
            settle()
            assertNull(shadowOf(activity).nextStartedActivityForResult)

            activity.findViewById<EditText>(R.id.et_sms_phone).setText("13600000001")
            send.performClick()
            var input: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
            settle { shadowOf(activity).nextStartedActivityForResult?.also { input = it } != null }
            assertEquals(CodeLoginInputActivity::class.java.name, input!!.intent.component!!.className)
            assertEquals("13600000001", input!!.intent.getStringExtra("phone"))
            // msgType 1 is the login code, the same default that enterCode uses.
            assertEquals(1, input!!.intent.getIntExtra("msgType", 0))
        }
    }

    @Test
    fun withoutOneClickLoginTheCodeLoginOpens() {
        UserControl.instance.clearUser()
        var next: Intent? = null
        ActivityScenario.launch(OneKeyLoginActivity::class.java).use {
            // With no one-click login available, the screen opens the code login instead. use
            // closes the scenario once the start has been captured.
            settle { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        }
        assertEquals(CodeLoginActivity::class.java.name, next!!.component!!.className)
    }

    /** Types [code] into the code field of the SMS-code screen (login with msgType 1, the new phone with 7) for [phone],
     * as a user does, and gives the next screen that opens. The compose rule runs the screen's effects only when idled. */
    private fun enterCode(phone: String, msgType: Int = 1, code: (String) -> String): Intent? {
        val intent = Intent(app, CodeLoginInputActivity::class.java).putExtra("phone", phone).putExtra("msgType", msgType)
        var next: Intent? = null
        ActivityScenario.launch<CodeLoginInputActivity>(intent).use {
            // Calling waitForIdle inside the condition runs the screen's effects on each poll,
            // among them the request that makes the server issue a code. The wait ends once the
            // store holds one for this phone.
            settle { compose.waitForIdle(); server.store.lastCode(phone) != null }
            // The issued code passes through the caller's function, so the same helper can enter
            // the right code or a different one.
            compose.onNode(hasSetTextAction()).performTextInput(code(server.store.lastCode(phone)!!))
            // Ends on whichever comes first, a started screen or a toast, so a refused code also
            // ends the wait.
            settle { compose.waitForIdle(); shadowOf(app).nextStartedActivity?.also { next = it } != null || toast() != null }
        }
        return next
    }

    @Test
    fun theSixDigitsSentByTextLogTheDoctorInAndOpenTheMainScreen() {
        UserControl.instance.clearUser()
        val next = enterCode("13600000004") { it }

        val doctor = server.store.doctorByPhone("13600000004")!!
        assertEquals(doctor.id, UserControl.instance.getUserId())
        assertEquals(true, server.store.sessions.values.any { it.doctorId == doctor.id })
        assertEquals("com.norrovio.stroke.module.start.MainActivity", next!!.component!!.className)
    }

    @Test
    fun aWrongCodeShowsTheServersMessageAndLogsNobodyIn() {
        UserControl.instance.clearUser()
        ShadowToast.reset()
        // Of the two fixed codes, whichever differs from the issued one is entered.
        val next = enterCode("13600000005") { if (it == "000000") "000001" else "000000" }

        assertEquals("验证码错误", toast())
        assertNull(next)
        assertEquals("", UserControl.instance.getUserId())
        // No doctor exists for this phone afterwards, so a refused code registers no one.
        assertNull(server.store.doctorByPhone("13600000005"))
    }

    @Test
    fun theCodeSentToANewPhoneMovesTheAccountThereUnlessAnotherAccountHoldsIt() {
        // The id returned here is the key used to look the doctor up in the store below.
        val me = loginDoctor("13600000006")
        // Registering a second account on 13600000007 makes the move there refused with the
        // message checked below.
        server.store.register("13600000007")
        ShadowToast.reset()
        enterCode("13600000007", 7) { it }
        assertEquals("该手机号已被其他账号使用", toast())

        // A free number is taken: both the server's doctor and the app's user end up with the new
        // phone.
        enterCode("13600000008", 7) { it }
        assertEquals("13600000008", server.store.doctors.getValue(me).phone)
        assertEquals("13600000008", UserControl.instance.getUser().phone)
    }

    private fun passwordLogin(phone: String, password: String) {
        ActivityScenario.launch(PassWordLoginActivity::class.java).onActivity { activity ->
            settle()
            activity.findViewById<EditText>(R.id.et_pw_phone).setText(phone)
            // The password field is wrapped in a custom layout, so its inner EditText is the one
            // set.
            activity.findViewById<LRCleanableAndVisibilityEditorLayout>(R.id.et_pw_pw).editText.setText(password)
            activity.findViewById<CheckBox>(R.id.login_cb_accept).isChecked = true
            activity.findViewById<View>(R.id.tv_login).performClick()
            // The wait ends when the app's user has this phone, on success, or when a toast shows,
            // on failure.
            settle { UserControl.instance.getUser().phone == phone || toast() != null }
        }
    }

    @Test
    fun theRightPasswordLogsInAndLoadsTheDoctor() {
        UserControl.instance.clearUser()
        val doctor = server.store.register("13600000002")
        // The store keys passwords by doctor id, and setting one here directly gives the account a
        // password to log in with.
        server.store.passwords[doctor.id] = "abc123"
        passwordLogin("13600000002", "abc123")

        assertEquals(doctor.id, UserControl.instance.getUserId())
        assertEquals("13600000002", UserControl.instance.getUser().phone)
        assertEquals(true, server.store.sessions.values.any { it.doctorId == doctor.id })
    }

    @Test
    fun aWrongPasswordShowsTheServersMessageAndLogsNobodyIn() {
        UserControl.instance.clearUser()
        ShadowToast.reset()
        val doctor = server.store.register("13600000003")
        server.store.passwords[doctor.id] = "abc123"
        passwordLogin("13600000003", "abc124")

        assertEquals("手机号或密码错误", toast())
        // A wrong password leaves this doctor with no session on the server.
        assertNull(server.store.sessions.values.firstOrNull { it.doctorId == doctor.id })
    }
}
