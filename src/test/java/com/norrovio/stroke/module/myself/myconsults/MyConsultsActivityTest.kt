/*
 * Robolectric tests for MyConsultsActivity, opened through its ARouter path. Consultations are
 * seeded per doctor and status, and the tabs are read and clicked through the PatientListTest
 * helpers shown, click and waitFor. Entering a room is checked through the last room and
 * consultation ids that TUIRoom.sharedInstance records. The companion's navigated helper is also
 * used by other test classes to follow a route to the intent it starts.
 */
package com.norrovio.stroke.module.myself.myconsults

import android.content.Intent
import appserver.AppServer
import appserver.Booking
import appserver.Consultation
import com.alibaba.android.arouter.launcher.ARouter
import com.norrovio.stroke.module.patient.PatientListTest.Companion.click
import com.norrovio.stroke.module.personal.activitys.IncomeActivityTest.Companion.loginDoctor
import com.norrovio.stroke.module.patient.PatientListTest.Companion.shown
import com.norrovio.stroke.module.patient.PatientListTest.Companion.waitFor
import com.tencent.liteav.tuiroom.TUIRoom
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import router.RouteNavigator

/** My consultations: the doctor's consultations by state, the video room entered from them. */
@RunWith(RobolectricTestRunner::class)
class MyConsultsActivityTest {
    /**
     * Kept in the companion so other test classes can import navigated.
     */
    companion object {
        /** Navigates to [path] as the app does and returns the intent ARouter starts; its interceptors, initialised
         * on the first navigation, may take a while on a busy machine. */
        fun navigated(path: String, params: Map<String, Any?> = emptyMap()): Intent {
            RouteNavigator.navigate(path, params)
            val app = RuntimeEnvironment.getApplication()
            var intent: Intent? = null
            // A single waitFor may give up before ARouter's interceptors finish, so the loop
            // retries it for up to 30000 ms.
            val deadline = System.currentTimeMillis() + 30000
            // nextStartedActivity removes the intent from the shadow application's queue, so later
            // reads see only pages started afterwards.
            while (intent == null && System.currentTimeMillis() < deadline) waitFor { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
            // If no activity started within 30 s, intent is still null and this throws.
            return intent!!
        }
    }

    private val server = AppServer.shared
    private val app get() = RuntimeEnvironment.getApplication()

    /** The page as ARouter opens it from its path. */
    private fun open(): MyConsultsActivity {
        // Checks that the route resolves to this class before building the activity from the same
        // intent, so the page receives whatever extras ARouter added.
        val intent = navigated("/personal/MyConsultsActivity")
        assertEquals(MyConsultsActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(MyConsultsActivity::class.java, intent).setup().get()
    }

    /**
     * Each consultation gets a fresh id from server.store.nextId(). The name is reused in the
     * patient, IM and room ids and in the booking text, so each row can be matched by name. Age 60
     * and the value 1 show as "60岁 男", and the start and end times half an hour apart show as a
     * 30-minute slot.
     */
    private fun consult(doctorId: String, name: String, status: Int) = Consultation(server.store.nextId(), doctorId,
        "p-$name", name, "patient_$name", 1, 60, "room-$name", "2026-11-10 09:00:00", "2026-11-10 09:30:00", status)
        .also {
            server.im.consultations[it.id] = it
            server.myself.bookings[it.id] = Booking("视频问诊", "$name 头晕两天")
        }

    @Test
    fun theWaitingTabListsTheDoctorsConsultationsAndEnteringEarlyAsksForTheRoom() {
        // The first doctor's consultation is created before a second login replaces that doctor,
        // so it belongs to someone other than the viewer.
        consult(loginDoctor("13500000001"), "别人的患者", 1)
        val me = loginDoctor("13500000002")
        val waiting = consult(me, "王芳", 1)
        // Status 2 belongs to the ongoing tab, so this row must not appear on the waiting tab.
        consult(me, "李雷", 2)

        val activity = open()
        val shown = shown(activity).joinToString("|")
        // The shown text is the assertion message, so a failure prints what was on screen.
        assertTrue(shown, "王芳 60岁 男" in shown && "王芳 头晕两天" in shown && "2026-11-10 09:00/30分钟" in shown)
        assertTrue(shown, "提前进入" in shown && "查看详情" in shown)
        // A waiting consultation offers no summary; the others' and other states' consultations are not listed.
        assertFalse(shown, "咨询小结" in shown || "别人的患者" in shown || "李雷" in shown)

        // Entering early opens the video room for that row. The room records which room id and
        // consultation id it was asked for.
        click(activity, "提前进入")
        val room = TUIRoom.sharedInstance(app)
        assertEquals(waiting.roomId, room.lastRoomId)
        assertEquals(waiting.id, room.lastConsultId)
        // The room answers that it is unavailable; the list stays.
        assertEquals("视频问诊暂不可用", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun theOtherTabsOfferTheirStatesActions() {
        // A phone not used elsewhere in this class gives a doctor with no other consultations in
        // AppServer.shared.
        val me = loginDoctor("13500000003")
        val ongoing = consult(me, "张伟", 2)
        val done = consult(me, "赵敏", 3)
        consult(me, "钱多", 4)
        val activity = open()
        // The result is discarded; the call is made only for its effect before the tabs are
        // clicked.
        shown(activity)

        // The tabs 进行中, 已接诊 and 已取消 hold the consultations created with status 2, 3 and 4.
        click(activity, "进行中")
        var shown = shown(activity).joinToString("|")
        assertTrue(shown, "张伟 60岁 男" in shown && "立即进入" in shown)
        click(activity, "立即进入")
        assertEquals(ongoing.roomId, TUIRoom.sharedInstance(app).lastRoomId)

        // A done consultation offers its summary, on the detail page.
        click(activity, "已接诊")
        shown = shown(activity).joinToString("|")
        assertTrue(shown, "赵敏 60岁 男" in shown && "咨询小结" in shown)
        click(activity, "咨询小结")
        var detail: Intent? = null
        // The detail page is started directly, so the started intent is read here instead of
        // through navigated.
        waitFor { shadowOf(app).nextStartedActivity?.also { detail = it } != null }
        assertEquals(MyConsultDetailActivity::class.java.name, detail!!.component!!.className)
        // The id extra is the same one MyConsultDetailActivityTest launches the detail page with.
        assertEquals(done.id, detail!!.getStringExtra("id"))

        click(activity, "已取消")
        shown = shown(activity).joinToString("|")
        assertTrue(shown, "钱多 60岁 男" in shown && "查看详情" in shown)
        // A cancelled consultation offers only its details, with no way into the room.
        assertFalse(shown, "立即进入" in shown || "提前进入" in shown)
    }
}
