package com.norrovio.stroke.module.myself.settings.activitys

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import appserver.AppServer
import appserver.Notice
import com.dalbebex.comm.user.UserControl
import helper.AgreementHelper
import com.norrovio.stroke.module.myself.PersonalViewModel
import com.norrovio.stroke.module.myself.settings.entity.SysMsgEntity
import com.norrovio.stroke.module.personal.activitys.IncomeActivityTest.Companion.loginDoctor
import com.norrovio.stroke.module.personal.activitys.IncomeActivityTest.Companion.settle
import com.zettayotta.doctorcamp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Settings, common settings, account cancellation and system messages, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SettingActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppServer.shared
        }
    }

    private val server = AppServer.shared
    private lateinit var doctorId: String

    @Before
    fun setUp() {
        doctorId = loginDoctor("13700000002")
    }

    private fun <A : android.app.Activity> open(type: Class<A>): ActivityScenario<A> =
        ActivityScenario.launch<A>(Intent(RuntimeEnvironment.getApplication(), type)).also { settle() }

    @Test
    fun logoutEndsTheServersSessionAndClearsTheLocalUser() {
        open(SettingActivity::class.java).onActivity { activity ->
            activity.findViewById<android.view.View>(R.id.btn_logout).performClick()
            settle { UserControl.instance.getUserId().isEmpty() }
            assertEquals("", UserControl.instance.getUserId())
            assertFalse(server.store.sessions.containsKey("token-13700000002"))
        }
    }

    @Test
    fun revokingThePrivacyPolicyAsksFirstAndTheRecallReachesTheServer() {
        open(SettingCommonActivity::class.java).onActivity { activity ->
            activity.findViewById<android.view.View>(R.id.tv_recall_privacy).performClick()
            val dialog = ShadowDialog.getLatestDialog()
            assertEquals("撤回隐私权政策", dialog.findViewById<android.widget.TextView>(R.id.tv_title_new).text.toString())
            assertEquals(emptyList<Any>(), server.myself.recalled.filter { it.first == doctorId })

            // The confirm button runs this recall, then wipes the app's data and relaunches it
            // (AppUtils.relaunchApp, which ends the process), so the test makes the same call itself.
            val recall = PersonalViewModel.get(activity).recalldAgreements()
            settle { recall.value?.state == 4 }
            assertEquals(listOf(Triple(doctorId, 1, "DOCTOR_PRIVACY")), server.myself.recalled.filter { it.first == doctorId })
        }
    }

    @Test
    fun systemMessagesListTheDoctorsOwnNoticesNewestFirst() {
        server.myself.notices += Notice(1, doctorId, "认证通过", "您的资质认证已通过", 0, "2026-11-01 09:00:00")
        server.myself.notices += Notice(2, "someone-else", "别人的消息", "", 0, "2026-11-02 09:00:00")
        server.myself.notices += Notice(3, doctorId, "备案审核中", "您的备案正在审核", 0, "2026-11-03 09:00:00")
        open(SystemMessageActivity::class.java).onActivity { activity ->
            val list = activity.findViewById<RecyclerView>(R.id.rv_system_message)
            @Suppress("UNCHECKED_CAST")
            val rows = { (list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<SysMsgEntity, *>).data }
            settle { rows().isNotEmpty() }
            assertEquals(listOf("备案审核中", "认证通过"), rows().map { it.title })
        }
    }

    @Test
    fun cancellingTheAccountAsksFirstThenRemovesItOnTheServer() {
        AgreementHelper.setAccountId(server.store.accountIds.getValue(doctorId))
        open(CancelAccountActivity::class.java).onActivity { activity ->
            activity.findViewById<android.view.View>(R.id.btn_cancel_account).performClick()
            assertTrue(server.store.doctors.containsKey(doctorId))

            ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tv_confirm_new).performClick()
            settle { !server.store.doctors.containsKey(doctorId) }
            assertFalse(server.store.doctors.containsKey(doctorId))
            settle { UserControl.instance.getUserId().isEmpty() }
            assertEquals("", UserControl.instance.getUserId())
        }
    }

    @Test
    fun theNewPhoneIsGroupedAsTypedAndOnlyElevenDigitsGoOn() {
        open(ChangePhoneActivity::class.java).onActivity { activity ->
            val input = activity.findViewById<android.widget.EditText>(R.id.et_phone)
            val next = activity.findViewById<android.view.View>(R.id.btn_submit)
            input.setText("1380000")
            assertEquals("138 0000", input.text.toString())
            assertFalse(next.isEnabled)
            input.setText("13800000001")
            assertEquals("138 0000 0001", input.text.toString())
            assertTrue(next.isEnabled)
        }
    }
}
