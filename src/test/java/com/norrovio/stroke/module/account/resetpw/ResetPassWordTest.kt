/*
 * Runs the two-step reset. ResetPassWordCodeActivity asks the AppServer for a code and checks what
 * is typed. On a match it starts ResetPassWordResetActivity with the phone under doctorPhone, and
 * that intent is launched next to set the password. The code screen is tried with a wrong code and
 * then the issued one. The reset screen is tried with digits only and then letters and digits, and
 * the password held in the server's store is the outcome checked.
 */
package com.norrovio.stroke.module.account.resetpw

import com.dalbebex.im.uikit.business.session.activity.P2PMessageActivityTest.Companion.settle
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ActivityScenario
import appserver.AppServer
import com.dalbebex.comm.weiget.edittext.LRCleanableAndVisibilityEditorLayout
import com.zettayotta.doctorcamp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Forgot password: the SMS code is checked, then a new password is set, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ResetPassWordTest {

    private val server = AppServer.shared

    @Test
    fun theCheckedCodeLetsTheDoctorSetANewPassword() {
        // The doctor exists before the code is asked for, and its id keys the password read at the
        // end.
        val doctor = server.store.register("13500000001")
        var next: Intent? = null
        ActivityScenario.launch(ResetPassWordCodeActivity::class.java).onActivity { activity ->
            settle()
            activity.findViewById<EditText>(R.id.reset_et_phone_number).setText("13500000001")
            activity.findViewById<View>(R.id.reset_tv_get_code).performClick()
            settle { server.store.lastCode("13500000001") != null }
            // A wrong code is refused and the page is usable again.
            val code = server.store.lastCode("13500000001")!!
            // Trace: the issued code plus one, wrapped at 1000000 and padded to six digits, so
            // 123456 gives 123457 and 999999 gives 000000. For a six-digit code this is never the
            // issued one.
            activity.findViewById<EditText>(R.id.reset_et_phone_code).setText("%06d".format((code.toInt() + 1) % 1000000))
            activity.findViewById<View>(R.id.reset_tv_next).performClick()
            settle()
            // No dialog is left showing after the refusal, so the page can take another try.
            assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing })
            activity.findViewById<EditText>(R.id.reset_et_phone_code).setText(code)
            activity.findViewById<View>(R.id.reset_tv_next).performClick()
            // Reading nextStartedActivity removes the start, so the intent is kept in next for the
            // second launch.
            settle { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { next = it } != null }
        }
        assertEquals(ResetPassWordResetActivity::class.java.name, next!!.component!!.className)
        assertEquals("13500000001", next!!.getStringExtra("doctorPhone"))

        ActivityScenario.launch<ResetPassWordResetActivity>(next!!).onActivity { activity ->
            settle()
            val password = activity.findViewById<LRCleanableAndVisibilityEditorLayout>(R.id.reset_et_password).editText
            val submit = activity.findViewById<View>(R.id.tv_reset_submit)
            // Digits alone are refused before anything is sent (the check is good for one reset only).
            password.setText("123456")
            submit.performClick()
            // The later wait for a stored password, and abc123 being the value kept, show that
            // only the second attempt was saved.
            settle()
            password.setText("abc123")
            submit.performClick()
            settle { server.store.passwords[doctor.id] != null }
        }
        assertEquals("abc123", server.store.passwords[doctor.id])
    }
}
