/*
 * Drives the activity centre tab of the main screen and its paging source against data placed in
 * the shared AppServer. setUp logs a doctor in and empties that doctor's activity list, and
 * publish adds activities to it. Each test then builds either the main screen or an
 * ActivityCenterSource and checks what it shows or returns. The detail test follows a tap into the
 * Flutter page and back: it changes the sign-up on the server, then calls the page's
 * method-channel handler, and checks that the card on the main screen shows the new state.
 */
package com.norrovio.stroke.module.activityCenter

import android.app.Activity
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import appserver.AppServer
import appserver.CenterActivity
import calratro.FlutterEngineManager
import com.norrovio.stroke.common.base.YzyFlutterActivity
import com.norrovio.stroke.StartRun.Companion.settle
import com.norrovio.stroke.StartRun.Companion.texts
import com.norrovio.stroke.module.activityCenter.entities.ActivityCenterEntity
import com.norrovio.stroke.module.patient.PatientListTest.Companion.click
import com.norrovio.stroke.module.patient.PatientListTest.Companion.layOut
import com.norrovio.stroke.module.patient.PatientListTest.Companion.login
import com.norrovio.stroke.module.patient.PatientListTest.Companion.shown
import com.norrovio.stroke.module.patient.PatientListTest.Companion.waitFor
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The activity centre tab and an activity's Flutter detail page, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ActivityCenterPageTest {

    /**
     * The same AppServer instance the app's requests reach, so data changed here is what the next
     * request sees.
     */
    private val server = AppServer.shared
    private lateinit var doctorId: String

    @Before
    fun setUp() {
        // login returns the doctor's id, which the sign-up test uses as half of the signUps key.
        doctorId = login()
        // Clearing here means each test sees only the activities it publishes itself.
        server.myself.activities.clear()
    }

    /**
     * Every published activity gets the same start and end times; only id, name, status and
     * creation time vary, and creation time decides the order of the list.
     */
    private fun publish(id: String, name: String, status: Int, created: String) {
        server.myself.activities += CenterActivity(id, name, status, "2026-10-01 09:00:00", "2026-12-31 18:00:00", created)
    }

    /** The texts [activity] shows once the server has answered, on a screen tall enough for every card. */
    private fun shownWhole(activity: Activity): List<String> {
        shown(activity)
        val root = activity.window.decorView
        // The 8000-pixel layout lets the list lay out every card, not just those a normal screen
        // height fits, so texts can read them all.
        layOut(root, 8000)
        // settle lets the new layout finish before the texts are read.
        settle()
        return texts(root)
    }

    /** The main screen on its activity centre tab. */
    @Suppress("UNCHECKED_CAST")
    private fun centre(): Activity =
        Robolectric.buildActivity(Class.forName("com.norrovio.stroke.module.start.MainActivity") as Class<Activity>).setup().get()
            .also { click(it, "活动中心") }

    @Test
    fun theTabsListAllOngoingAndEndedActivitiesNewestFirst() {
        publish("a1", "卒中防治周", 2, "2026-09-20 08:00:00")
        publish("a2", "康复学术会", 3, "2026-09-01 08:00:00")
        publish("a3", "健康讲座", 1, "2026-09-25 08:00:00")
        val names = setOf("卒中防治周", "康复学术会", "健康讲座")
        val main = centre()
        val all = shownWhole(main)
        // On the first tab all three appear, newest creation first: a3, then a1, then a2.
        assertEquals(listOf("健康讲座", "卒中防治周", "康复学术会"), all.filter { it in names })
        // The period line shows the shared start and end days in dotted form, joined by a dash.
        assertTrue("活动周期：2026.10.01 - 2026.12.31" in all)
        // The ongoing tab keeps only status 2 and the ended tab only status 3; status 1 appears on
        // neither.
        click(main, "进行中")
        assertEquals(listOf("卒中防治周"), shownWhole(main).filter { it in names })
        click(main, "已结束")
        assertEquals(listOf("康复学术会"), shownWhole(main).filter { it in names })
    }

    @Test
    fun activitiesComeTenToAPageUntilAnEmptyPage() {
        (1..12).forEach { publish("p$it", "活动$it", 2, "2026-09-%02d 08:00:00".format(it)) }
        publish("e1", "已结束的活动", 3, "2026-09-30 08:00:00")
        // The source is built for status "2", so the ended activity e1 is never in any page.
        val source = ActivityCenterSource("2")
        fun load(params: LoadParams<Int>): LoadResult.Page<Int, ActivityCenterEntity> {
            // load is a suspend function: it runs on the IO dispatcher while waitFor polls until
            // the Deferred completes, and getCompleted then reads the value without suspending.
            val result = CoroutineScope(Dispatchers.IO).async { source.load(params) }
            waitFor { result.isCompleted }
            @Suppress("OPT_IN_USAGE", "UNCHECKED_CAST")
            return result.getCompleted() as LoadResult.Page<Int, ActivityCenterEntity>
        }
        // A refresh with a null key loads page 1, and the requested size of 30 does not change the
        // page size of ten, so the twelve status-2 activities give 活动12 down to 活动3.
        val first = load(LoadParams.Refresh(null, 30, false))
        assertEquals((12 downTo 3).map { "活动$it" }, first.data.map { it.name })
        // The first page has no previous key, and its next key is page + 1.
        assertEquals(listOf(null, 2), listOf(first.prevKey, first.nextKey))
        val second = load(LoadParams.Append(2, 10, false))
        assertEquals(listOf("活动2", "活动1"), second.data.map { it.name })
        // Page 2 returns only two items yet still gives next key 3, so a short page does not end
        // paging.
        assertEquals(listOf(1, 3), listOf(second.prevKey, second.nextKey))
        val third = load(LoadParams.Append(3, 10, false))
        assertEquals(emptyList<ActivityCenterEntity>(), third.data)
        // Only an empty page ends paging, with a null next key.
        assertNull(third.nextKey)
    }

    @Test
    fun anActivityOpensItsFlutterDetailAndASignUpThereRefreshesTheList() {
        publish("a9", "卒中防治周", 2, "2026-09-20 08:00:00")
        val main = centre()
        // Before anyone signs up, the status-2 card shows the sign-up button 立即报名.
        assertTrue("立即报名" in shown(main))
        click(main, "卒中防治周")
        // The tap starts YzyFlutterActivity; the route and the activity id are read from
        // FlutterEngineManager.arguments.
        val detail = shadowOf(main).nextStartedActivity
        assertEquals(YzyFlutterActivity::class.java.name, detail.component!!.className)
        assertEquals("/activity/activity_center_detail", FlutterEngineManager.arguments["routeName"])
        assertEquals(mapOf("id" to "a9"), FlutterEngineManager.arguments["otherArguments"])

        // The doctor signs up on the Flutter page (through its own requests), which then tells the app on the channel.
        server.myself.signUps["a9" to doctorId] = 2
        // The server change alone does not update the card: the button still reads 立即报名 until the
        // channel call arrives.
        assertTrue("立即报名" in shown(main))
        // The detail page is built from the very intent the tap started, so its engineBindings
        // receive the channel call.
        val page = Robolectric.buildActivity(YzyFlutterActivity::class.java, detail).setup().get()
        // The method name is passed exactly as the page's handler expects it; the result callbacks
        // are empty because only the list's refresh is checked.
        page.engineBindings.handleMethodCall(MethodCall("activitySignSucess", null), object : MethodChannel.Result {
            override fun success(result: Any?) {}
            override fun notImplemented() {}
        })
        val shown = shown(main)
        // After the call, the card reads 已报名 and the sign-up button text is gone.
        assertTrue("已报名 in $shown", "已报名" in shown)
        assertFalse("立即报名" in shown)
    }
}
