/*
 * Tests the event audit page by seeding applications into the shared in-process server, launching
 * EventAuditActivity with the application's id and status as extras, and reading every text its
 * window shows. apply adds one application map to the server's screening applies and returns its
 * id. open launches the page and polls until a condition on the shown texts holds. Each test logs
 * a doctor in first, so the page asks the server as that doctor.
 */
package com.norrovio.stroke.module.home.screening

import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import appserver.AppServer
import com.norrovio.stroke.StartRun.Companion.texts
import com.norrovio.stroke.module.home.screening.SelectScreeningTest.Companion.doctor
import com.norrovio.stroke.module.patient.PatientListTest.Companion.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The audit result of an offline event, loaded from the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class EventAuditTest {

    private fun apply(doctorId: String, status: Int, reason: String = ""): String {
        // nextId gives each seeded application its own id, so tests that share the one server
        // never look up each other's rows.
        val id = AppServer.shared.store.nextId()
        AppServer.shared.screening.applies += mutableMapOf(
            "id" to id, "doctorId" to doctorId, "applyStatus" to status, "rejectReason" to reason,
            "hospitalName" to "市一院", "activityAddress" to "社区活动中心", "address" to "文三路1号", "starTime" to "2026-12-20 09:00:00", "endClock" to "11:30:00",
            "zyActivityDoctorTypeDTOList" to listOf(mapOf("typeName" to "神经内科", "doctorNameList" to listOf("张医生", "李医生"))))
        return id
    }

    /** The page's texts once [done] holds for them. */
    private fun open(id: String, status: Int, done: (List<String>) -> Boolean = { "市一院" in it }): List<String> {
        val intent = Intent(ApplicationProvider.getApplicationContext(), EventAuditActivity::class.java)
            .putExtra("id", id).putExtra("status", status)
        val scenario = ActivityScenario.launch<EventAuditActivity>(intent)
        var shown = emptyList<String>()
        // The page loads from the server asynchronously, so waitFor repeats the block: each pass
        // re-reads the texts until done holds. By default it waits for the hospital name, which
        // only appears once the details have arrived.
        waitFor { scenario.onActivity { shown = texts(it.window.decorView) }; done(shown) }
        return shown
    }

    @Test
    fun aRejectedEventShowsTheReasonAndTheDetails() {
        val id = apply(doctor("我自己", login = true), status = 2, reason = "场地未确认")
        val shown = open(id, status = 2)

        // The time line joins starTime's date and minutes with endClock's hours and minutes, so
        // "2026-12-20 09:00:00" and "11:30:00" give "2026-12-20 09:00~11:30". The two doctor names
        // are joined by "、".
        assertTrue(shown.containsAll(listOf("审核拒绝", "场地未确认", "2026-12-20 09:00~11:30", "社区活动中心", "张医生、李医生")))
        assertTrue("文三路1号" !in shown) // the material receiver's street, not the event's place
    }

    @Test
    fun anApprovedEventHasNoRejectionPanel() {
        val id = apply(doctor("我自己", login = true), status = 1)
        val shown = open(id, status = 1)

        assertTrue("审核通过" in shown)
        assertTrue("审核拒绝的原因：" !in shown)
    }

    @Test
    fun anotherDoctorsApplicationIsRefusedAndThePageStaysEmpty() {
        val id = apply(doctor("别的医生"), status = 0)
        // The application belongs to another doctor and 我自己 logs in afterwards, so the page asks
        // for an application the logged-in doctor does not own.
        doctor("我自己", login = true)
        // The hospital name never appears here, so this waits for the toast instead.
        val shown = open(id, status = 0) { ShadowToast.getLatestToast() != null }

        assertEquals("申请不存在", (ShadowToast.getLatestToast().view as TextView).text.toString())
        // The header still reads 待审核, taken from the status extra, while none of the refused
        // details are shown.
        assertTrue("市一院" !in shown && "待审核" in shown)
    }
}
