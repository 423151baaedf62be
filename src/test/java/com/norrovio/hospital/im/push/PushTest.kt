/*
 * Drives the JPush receiver and the route helper directly under Robolectric. The registration ID
 * from PushMessageReceiver ends up in AgreementHelper's private preferences. Each arriving
 * notification becomes an EventBus event, picked by the type field of its extras JSON. The
 * device-report tests log a doctor in and call AppInitializer.init as consent would, then poll the
 * server's IM device map until that doctor's entry appears. The routing test passes route keys to
 * RouterTransferUtils.parseRouterPath and inspects the intents Robolectric records as started.
 */
package com.norrovio.hospital.im.push

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import app.util2.AppInitializer
import appserver.AppServer
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.NotificationMessage
import com.norrovio.stroke.StartRun.Companion.settle
import com.norrovio.stroke.common.base.RouterActivity
import com.norrovio.stroke.module.account.certification.CertificateTransitionActivity
import com.norrovio.stroke.module.account.certification.PersonalLicenseInfoActivity
import com.norrovio.stroke.module.account.login.OneKeyLoginActivity
import com.norrovio.stroke.module.home.team.details.TeamDetailsActivity
import com.norrovio.stroke.module.home.team.management.AuditMemberActivity
import com.norrovio.stroke.module.myself.settings.activitys.SystemMessageActivity
import com.norrovio.stroke.module.patient.PatientListTest.Companion.waitFor
import com.norrovio.stroke.module.personal.activitys.IncomeActivityTest.Companion.loginDoctor
import com.norrovio.stroke.module.start.MainActivity
import helper.AgreementHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push: the JPush receiver's callbacks, the device report, and the keys a push or link opens. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    /**
     * A getter, so each use asks Robolectric for the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** What EventBus hands a subscriber. */
    class Events {
        // Events are appended in delivery order, and the test reads them by index, the first at 0
        // and the second at 1.
        val got = mutableListOf<Any>()

        @Subscribe
        fun onSystemMessage(event: JPushSysMsgUpdateEntity) {
            got += event
        }

        @Subscribe
        fun onPatientReport(event: JPushPatientReportEntity) {
            got += event
        }
    }

    /**
     * Every notification has the same ID, title and content, and only the extras JSON varies,
     * because the test varies the type field in it.
     */
    private fun notification(extras: String) = NotificationMessage().apply {
        msgId = "m-1"
        notificationTitle = "认证通过"
        notificationContent = "您的资质认证已通过"
        notificationExtras = extras
    }

    @Test
    fun theRegistrationIdIsSavedAndEachArrivingNotificationTypePostsItsEvent() {
        val receiver = PushMessageReceiver()
        receiver.onRegister(app, "reg-4711")
        // getPrefs is private, so it is called by reflection to read back what onRegister stored
        // under registration_id.
        val prefs = AgreementHelper::class.java.getDeclaredMethod("getPrefs").apply { isAccessible = true }
            .invoke(AgreementHelper) as SharedPreferences
        assertEquals("reg-4711", prefs.getString("registration_id", null))

        val events = Events()
        EventBus.getDefault().register(events)
        // The finally block unregisters the subscriber even when an assertion fails, so later
        // EventBus posts cannot land in this list.
        try {
            // single() fails unless exactly one event was posted, and returns that event.
            receiver.onNotifyMessageArrived(app, notification("""{"type":"systemMsg","open":"system_noti"}"""))
            val message = events.got.single() as JPushSysMsgUpdateEntity
            assertEquals(listOf("m-1", "认证通过", "您的资质认证已通过"),
                listOf(message.msgId, message.notificationTitle, message.notificationContent))
            receiver.onNotifyMessageArrived(app, notification("""{"type":"patientReport"}"""))
            assertTrue(events.got[1] is JPushPatientReportEntity)
            // No type, or one the app does not know, posts nothing.
            receiver.onNotifyMessageArrived(app, notification("""{"open":"homepage"}"""))
            receiver.onNotifyMessageArrived(app, notification("""{"type":"other"}"""))
            // The count is still two, so neither the extras without a type nor the unknown type
            // other added an event.
            assertEquals(2, events.got.size)
        } finally {
            EventBus.getDefault().unregister(events)
        }
    }

    @Test
    fun theMainScreenReportsTheDeviceWithItsRegistrationId() {
        val doctorId = loginDoctor("13700000201")
        AppInitializer.init(app) // what the consent starts: push gets its registration id
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val devices = AppServer.shared.im.devices
        // The report reaches the server asynchronously, so the device map, keyed by doctor ID, is
        // polled instead of being read right after setup.
        waitFor { devices[doctorId] != null }
        val device = devices.getValue(doctorId)
        assertEquals(JPushInterface.getRegistrationID(app), device.get("deviceId").asString)
        assertEquals("Android", device.get("platform").asString)
    }

    @Test
    fun aVendorTokenReportsTheDeviceOfALoggedInDoctorNotYetCertified() {
        val doctorId = loginDoctor("13700000202")
        AppInitializer.init(app)
        // The Bundle carries a vendor token and a platform. The device recorded for the doctor is
        // still checked against the JPush registration ID, not against that token.
        PushMessageReceiver().onCommandResult(app, CmdMessage().apply {
            cmd = 10000
            extra = Bundle().apply { putString("token", "hms-token"); putInt("platform", 2) }
        })
        waitFor { AppServer.shared.im.devices[doctorId] != null }
        assertEquals(JPushInterface.getRegistrationID(app), AppServer.shared.im.devices.getValue(doctorId).get("deviceId").asString)
    }

    /** Opens [key] as a push or link does, from [from]; gives the activity started and its extras. */
    private fun open(from: Activity, key: String): Intent? {
        // The start is polled for rather than read at once. nextStartedActivity then removes the
        // intent from Robolectric's queue, so the next call sees only the page its own key opened.
        RouterTransferUtils.parseRouterPath(from, key)
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun eachKeyOpensItsPageAndAnUnknownKeyTheMainScreen() {
        loginDoctor("13700000203")
        val from = Robolectric.buildActivity(RouterActivity::class.java).setup().get()
        // Either !! fails the test with a NullPointerException when no page started or the intent
        // names no component.
        fun page(key: String) = open(from, key)!!.component!!.className

        // The path segments after team_details become extras: true becomes the isAlreadyIn boolean
        // and 42 becomes the hospitalId string.
        val details = open(from, "team_details/true/42")!!
        assertEquals(TeamDetailsActivity::class.java.name, details.component!!.className)
        assertEquals(true, details.getBooleanExtra("isAlreadyIn", false))
        assertEquals("42", details.getStringExtra("hospitalId"))
        // The bitwise and isolates FLAG_ACTIVITY_NEW_TASK, and a nonzero result means the router
        // set it on this intent.
        assertTrue(details.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        val audit = open(from, "team_audit/7")!!
        assertEquals(AuditMemberActivity::class.java.name, audit.component!!.className)
        assertEquals("7", audit.getStringExtra("hospitalId"))

        assertEquals(OneKeyLoginActivity::class.java.name, page("login"))
        assertEquals(MainActivity::class.java.name, page("homepage"))
        assertEquals(CertificateTransitionActivity::class.java.name, page("transition"))
        assertEquals(PersonalLicenseInfoActivity::class.java.name, page("auth_cert"))
        // Three different keys lead to the same page.
        listOf("consult", "prescription", "system_noti").forEach {
            assertEquals(SystemMessageActivity::class.java.name, page(it))
        }
        // An unknown key falls back to the main screen rather than starting nothing.
        assertEquals(MainActivity::class.java.name, page("no_such_key"))
    }
}
