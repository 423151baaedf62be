/*
 * Drives the offline screening flow under Robolectric, from the Home screening tool through the
 * events list, the application form, editing, cancelling and uploading an executed event's files.
 * Each test seeds projects and applications into the shared in-process server. It reaches pages as
 * the app does: it catches the intent the app starts from the shadow application and relaunches it
 * with ActivityScenario. started stores the caught intent in request, and result hands a picked
 * value back against it, so each result call must follow the started call for the page that asked.
 * Text helpers poll the window's view texts, Compose helpers walk the semantics tree to type, tick
 * and test the enabled state, and dialog helpers act on the latest picker or tip dialog. Checks
 * cover both what pages show and what the server's maps end up holding.
 */
package com.norrovio.stroke.module.home.screening

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import appserver.AppServer
import appserver.OfflineProject
import com.dalbebex.comm.entity.HospitalEntity
import com.dalbebex.comm.user.UserControl
import com.github.gzuliyujiang.wheelpicker.DatePicker
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.github.gzuliyujiang.wheelpicker.TimePicker
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.norrovio.stroke.StartRun.Companion.texts
import com.norrovio.stroke.module.patient.PatientListTest.Companion.layOut
import com.norrovio.stroke.module.start.MainActivity
import com.norrovio.stroke.module.patient.PatientListTest.Companion.click
import com.norrovio.stroke.module.patient.PatientListTest.Companion.login
import com.norrovio.stroke.module.patient.PatientListTest.Companion.waitFor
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
import router.RouteNavigator
import java.io.File
import java.time.Duration
import java.util.Calendar

/** Offline screening events, from the screening tool as the Home tab opens it. */
@RunWith(RobolectricTestRunner::class)
class OfflineScreeningTest {

    private val server = AppServer.shared.screening
    private val app get() = RuntimeEnvironment.getApplication()

    /** A certified doctor of 市一院, logged in, with the details the main screen fetches from the server. */
    private fun doctor(): String {
        val me = login()
        // The name and hospital are set on the server's doctor record before MainActivity starts,
        // because the main screen fetches them from there.
        AppServer.shared.store.doctors.getValue(me).apply { name = "我自己"; hospitalId = "h1"; hospitalName = "市一院" }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Later pages read the hospital from UserControl, so this waits until the fetched hospital
        // has reached it.
        waitFor { UserControl.instance.getUser().hospital?.name == "市一院" }
        // Drains every start MainActivity queued, so that started() later returns only pages this
        // test triggers.
        while (shadowOf(app).nextStartedActivity != null) Unit
        return me
    }

    private fun project(doctorId: String, name: String, left: Int = 2, types: Map<String, String> = mapOf("t1" to "血压", "t2" to "血糖"),
                        material: Int = 0) =
        OfflineProject("p" + AppServer.shared.store.nextId(), name, left, types, setOf(doctorId), material).also { server.projects += it }

    /** An application of [doctorId] to [project]'s events, starting at [start], with the doctor screening 血压. */
    private fun apply(doctorId: String, project: OfflineProject, status: Int, start: String): MutableMap<String, Any?> =
        mutableMapOf<String, Any?>("id" to AppServer.shared.store.nextId(), "doctorId" to doctorId, "activityId" to project.activityId,
            "activityName" to project.activityName, "applyStatus" to status, "hospitalName" to "市一院", "hospitalId" to "h1",
            "activityAddress" to "社区活动中心", "startDate" to start.take(10) + " 00:00:00", "starTime" to start,
            "startClock" to start.takeLast(8), "endClock" to "11:30:00",
            "zyScreeningDoctorDtoList" to listOf(mapOf("doctorId" to doctorId, "doctorName" to "我自己",
                "screeningDoctorTypeList" to listOf(mapOf("isCheck" to 1, "screeningTypeId" to "t1", "screeningTypeName" to "血压")))))
            .also { server.applies += it }

    /**
     * The last intent caught by started, shared with result so a reply is matched to the request
     * that opened the page.
     */
    private var request: Intent? = null

    /** The page the app started next (pages, ARouter and the system's pickers alike). */
    private fun started(): Intent {
        // nextStartedActivity pops the queue, so each call consumes one start. The also keeps the
        // intent before the null test.
        waitFor { shadowOf(app).nextStartedActivity?.also { request = it } != null }
        return request!!
    }

    /** Hands [data] back to the page as the result of the page it started last. */
    private fun ActivityScenario<Activity>.result(code: Int, data: Intent) = onActivity {
        // receiveResult matches the stored request to route the reply to the activity's result
        // callback.
        shadowOf(it).receiveResult(request, code, data)
    }

    /** The offline events page, reached as the Home tools grid opens the screening tool (0) and its offline card. */
    private fun offlineEvents(): ActivityScenario<Activity> {
        // The router's navigation ends in a started activity, which started() catches and the next
        // line launches before tapping the offline card.
        RouteNavigator.navigate("/screening/SelectionTypeActivity", mapOf("isPersonal" to true))
        ActivityScenario.launch<Activity>(started()).tap("线下筛查活动")
        val page = started()
        // Fails early if the offline card opens any other page.
        assertEquals(OfflineScreeningActivity::class.java.name, page.component!!.className)
        return ActivityScenario.launch(page)
    }

    /** The page that tapping [text] on the offline events page opens. */
    private fun fromEvents(text: String): ActivityScenario<Activity> {
        val events = offlineEvents()
        events.tap(text)
        return ActivityScenario.launch(started())
    }

    /** The page's texts once [until] holds for them (the server answers on another thread). */
    private fun ActivityScenario<Activity>.texts(until: (List<String>) -> Boolean = { true }): List<String> {
        var shown = emptyList<String>()
        // Makes up to 40 passes. Each pass sleeps 50 ms for the server thread, then idles the main
        // looper 500 ms of virtual time so posted work and delays run before the texts are read.
        for (attempt in 1..40) {
            Thread.sleep(50)
            onActivity { activity ->
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                val root = activity.window.decorView
                layOut(root)
                shown = texts(root)
            }
            // attempt > 1 forces at least two passes, so the always-true default still gives the
            // page a second round to settle.
            if (attempt > 1 && until(shown)) break
        }
        return shown
    }

    /** Taps [text] once the page shows it. */
    private fun ActivityScenario<Activity>.tap(text: String) {
        val shown = texts { text in it }
        // The failure message lists what the page did show.
        assertTrue("$text not in $shown", text in shown)
        onActivity { click(it, text) }
    }

    /**
     * The latest toast's texts joined by ", ", or null when no toast has been shown.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.let { texts(it) }?.joinToString()

    /** The page's Compose elements. */
    private fun ActivityScenario<Activity>.nodes(): List<SemanticsNode> {
        var nodes = emptyList<SemanticsNode>()
        onActivity { activity ->
            val root = generateSequence(listOf<View>(activity.window.decorView)) { views ->
                views.flatMap { v -> if (v is android.view.ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }
                    .takeIf { it.isNotEmpty() }
            }.flatten().filterIsInstance<ViewRootForTest>().first()
            fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
            // The unmerged tree keeps each check box and text as its own node, which tick and
            // enabled rely on.
            nodes = all(root.semanticsOwner.unmergedRootSemanticsNode)
        }
        return nodes
    }

    /** Types [text] into the page's text field, in place of what it holds. */
    private fun ActivityScenario<Activity>.type(text: String) {
        // Only the first node that accepts SetText is used. Invoking SetText replaces the field's
        // content rather than appending to it.
        nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        // Reading the texts again lets the recomposition caused by the edit settle.
        texts()
    }

    /** Ticks the [index]th screening type check box of the staff cards. */
    private fun ActivityScenario<Activity>.tick(index: Int) {
        // The index counts check boxes across all staff cards in order. With two doctors and two
        // types, 0 is the first doctor's first type and 3 is the second doctor's second type.
        nodes().filter { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("选中按钮") == true }[index]
            .config[SemanticsActions.OnClick].action!!()
        texts()
    }

    private fun ActivityScenario<Activity>.enabled(text: String) = nodes().first {
        // Finds the first clickable node with a child whose text equals the label. The button
        // counts as enabled only when that node has no Disabled property.
        SemanticsActions.OnClick in it.config && it.children.any { c -> c.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
    }.config.getOrNull(SemanticsProperties.Disabled) == null

    /** Taps the tip or confirm dialog's button that reads [button]. */
    private fun confirm(button: String) {
        // Dialogs are told apart by the text of their tv_confirm_new button, so a tip dialog and a
        // confirm dialog can both be open and the right one is tapped.
        val shown = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<TextView?>(R.id.tv_confirm_new)?.text == button } }
        waitFor { shown() != null }
        shown()!!.findViewById<View>(R.id.tv_confirm_new).performClick()
    }

    /** Picks this day [yearsOn] years on in the open date picker. */
    private fun pickDate(yearsOn: Int) {
        val picker = ShadowDialog.getLatestDialog() as DatePicker
        val years = picker.wheelLayout.yearWheelView
        years.value += yearsOn
        // Setting the wheel's value sends no notice, so the change listener is called by hand with
        // the old and the new year, as a scroll would call it.
        shadowOf(years).onValueChangeListener.onValueChange(years, years.value - yearsOn, years.value)
        picker.okView.performClick()
    }

    private fun pickTime(hour: Int, minute: Int) {
        val picker = ShadowDialog.getLatestDialog() as TimePicker
        // Hour and minute are set directly before OK, with no listener call.
        picker.wheelLayout.hourWheelView.value = hour
        picker.wheelLayout.minuteWheelView.value = minute
        picker.okView.performClick()
    }

    /** A new application's form, opened from the events page's button and the only project offered. */
    private fun newApplication(): ActivityScenario<Activity> {
        val events = offlineEvents()
        events.tap("即刻登记筛查")
        // The button shows an option picker of projects, and OK takes its first option.
        waitFor { ShadowDialog.getLatestDialog() is OptionPicker }
        (ShadowDialog.getLatestDialog() as OptionPicker).okView.performClick()
        // The form shows a dialog as it opens, and 确认 dismisses it before the test goes on.
        return ActivityScenario.launch<Activity>(started()).also { confirm("确认") }
    }

    /** Fills the form's date ([yearsOn] years on), times and place, and hands back [staff] as picked on the staff page. */
    private fun ActivityScenario<Activity>.fill(yearsOn: Int, start: Pair<Int, Int>, end: Pair<Int, Int>, vararg staff: HospitalEntity) {
        tap("活动开始日期")
        pickDate(yearsOn)
        tap("活动开始时间")
        pickTime(start.first, start.second)
        tap("活动结束时间")
        pickTime(end.first, end.second)
        type("社区活动中心")
        tap("添加筛查人员")
        // Adding staff opens SelectScreeningActivity. Its reply is handed back directly with code
        // 1604, the chosen doctors, and an empty deleteDoctorList.
        assertEquals(SelectScreeningActivity::class.java.name, started().component!!.className)
        result(1604, Intent().putParcelableArrayListExtra("doctorList", arrayListOf(*staff))
            .putParcelableArrayListExtra("deleteDoctorList", arrayListOf<HospitalEntity>()))
    }

    @Test
    fun theScreeningToolsOfflineCardListsMyEventsByStatus() {
        val me = doctor()
        val spring = project(me, "春季筛查")
        // Status 3 in the future, status 3 in the past, status 5, and another doctor's status 0
        // application to the same project as the first.
        apply(me, spring, 3, "2099-05-01 09:00:00")
        apply(me, project(me, "冬季筛查"), 3, "2020-01-05 09:00:00")
        apply(me, project(me, "秋季筛查"), 5, "2099-10-01 09:00:00")
        apply("d-other", spring, 0, "2099-06-01 09:00:00")

        val shown = offlineEvents().texts { "春季筛查" in it }

        // Each status label comes just before its project name in the shown texts, so the text
        // before each name is taken as its status.
        val statuses = listOf("秋季筛查", "冬季筛查", "春季筛查").associateWith { shown[shown.indexOf(it) - 1] }
        // The same status 3 reads 待召开 for a 2099 start and 待执行 for a 2020 start, and 5 reads 已取消.
        assertEquals(mapOf("秋季筛查" to "已取消", "冬季筛查" to "待执行", "春季筛查" to "待召开"), statuses)
        // The start is shown to the minute and the type is paired with the doctor's name. The
        // other doctor's pending application is not listed.
        assertTrue(shown.toString(), "2099-05-01 09:00" in shown && "血压：我自己" in shown && "待审核" !in shown)
    }

    @Test
    fun aNewEventIsAppliedForFromASignedUpProjectWithEventsLeft() {
        val me = doctor()
        project(me, "春季筛查", left = 0)
        val summer = project(me, "夏季筛查", left = 2)
        val events = offlineEvents()
        events.tap("即刻登记筛查")
        waitFor { ShadowDialog.getLatestDialog() is OptionPicker }
        val picker = ShadowDialog.getLatestDialog() as OptionPicker
        picker.okView.performClick()
        // The first option is 春季筛查 with no events left, so a tip dialog appears and no page is
        // started.
        confirm("知道了")
        assertEquals(null, shadowOf(app).peekNextStartedActivity())

        events.tap("即刻登记筛查")
        // The earlier picker may still be the latest dialog, so this waits for a new picker
        // instance.
        waitFor { ShadowDialog.getLatestDialog().let { it !== picker && it is OptionPicker } }
        (ShadowDialog.getLatestDialog() as OptionPicker).apply { wheelLayout.wheelView.value = 1 }.okView.performClick()
        val form = started()
        assertEquals(ApplyForEventActivity::class.java.name, form.component!!.className)
        // The form receives the picked project's id and name as extras.
        assertEquals(listOf(summer.activityId, "夏季筛查"), listOf(form.getStringExtra("activityId"), form.getStringExtra("activityName")))
    }

    @Test
    fun anEventIsAppliedForWithItsStaffAndMaterialReceiver() {
        val me = doctor()
        val project = project(me, "夏季筛查", material = 1)
        val form = newApplication()
        form.fill(1, 9 to 0, 11 to 30, HospitalEntity(id = me, name = "我自己", hospitalName = "市一院"),
            HospitalEntity(id = "d2", name = "张医生", hospitalName = "市一院"))
        // Two types: each doctor ticks the one they screen (我自己 血压, 张医生 血糖).
        form.tick(0)
        form.tick(3)
        // The project has material = 1, so the form offers 物料接收信息. Its page replies with code 1602
        // and the receiver's fields.
        form.tap("物料接收信息")
        assertEquals(ReceiveMessageActivity::class.java.name, started().component!!.className)
        form.result(1602, Intent().putExtra("name", "王五").putExtra("phone", "13900001111").putExtra("cityName", "浙江省-杭州市-西湖区")
            .putExtra("detailedAddress", "文三路1号").putExtra("provinceId", "33").putExtra("cityId", "3301").putExtra("districtId", "330106"))
        form.tap("提交")
        confirm("确定")
        // Once the submission is confirmed, the form closes itself.
        form.onActivity { assertTrue(it.isFinishing) }

        val sent = server.applies.last()
        // The date was picked one year from today, so starTime must fall in next year and keep the
        // 09:00 start.
        val year = Calendar.getInstance().get(Calendar.YEAR) + 1
        assertTrue(sent.toString(), (sent["starTime"] as String).matches(Regex("$year-\\d\\d-\\d\\d 09:00:00")))
        // The application is stored with status 3. The province is the first segment of cityName,
        // so "浙江省-杭州市-西湖区" gives "浙江省".
        assertEquals(listOf(me, 3, "11:30:00", "社区活动中心", "市一院", "王五", "浙江省", "330106", "文三路1号"),
            listOf("doctorId", "applyStatus", "endClock", "activityAddress", "hospitalName", "materialRecipient", "province", "districtId", "address").map { sent[it] })
        // Applying used one of the project's two events, leaving 1.
        assertEquals(1, project.residue)
        val shown = fromEvents("夏季筛查").texts { "社区活动中心" in it }
        assertTrue(shown.toString(), shown.containsAll(listOf("等待召开", "09:00", "11:30", "我自己", "张医生")))
    }

    @Test
    fun theFormHoldsBackAnEventWithoutDateOrStaffOrEndingBeforeItStarts() {
        val me = doctor()
        project(me, "夏季筛查", types = mapOf("t1" to "血压"))
        val form = newApplication()
        // An empty form keeps 提交 disabled.
        assertFalse(form.enabled("提交"))

        // An end of 9:30 before a start of 10:00 is refused.
        form.fill(1, 10 to 0, 9 to 30, HospitalEntity(id = me, name = "我自己"))
        form.tap("提交")
        assertEquals("结束时间要大于开始时间", toast())
        ShadowToast.reset()
        form.tap("活动结束时间")
        // Equal times of 10:00 to 10:00 are refused too, so the end must be strictly later than
        // the start.
        pickTime(10, 0)
        form.tap("提交")
        assertEquals("结束时间要大于开始时间", toast())
        ShadowToast.reset()

        form.tap("活动开始日期")
        // The date moves two years back while 10:00 to 11:00 is valid, so only the past date can
        // be what fails.
        pickDate(-2)
        form.tap("活动结束时间")
        pickTime(11, 0)
        form.tap("提交")
        assertEquals("活动时间必须大于当前时间", toast())
        // None of the refused attempts reached the server.
        assertTrue(server.applies.none { it["doctorId"] == me })
    }

    @Test
    fun anEventWaitingToBeHeldIsEdited() {
        val me = doctor()
        val id = apply(me, project(me, "春季筛查"), 3, "2099-05-01 09:00:00")["id"]
        // The form asks for its project's settings before the event has loaded (no project yet): a failed
        // request must not escape to the main thread, which would end the app.
        val uncaught = mutableListOf<Throwable>()
        // Collects anything thrown on this thread, the main looper's thread under Robolectric,
        // instead of letting it end the run.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> uncaught += e }
        val form = fromEvents("春季筛查")
        val shown = form.texts { "社区活动中心" in it }
        // The handler is removed before asserting, so later tests run without it.
        Thread.currentThread().uncaughtExceptionHandler = null
        assertEquals(emptyList<Throwable>(), uncaught)
        assertTrue(shown.toString(), shown.containsAll(listOf("等待召开", "2099-05-01", "09:00", "11:30", "我自己", "取消活动")))

        // 修改 makes the form editable, and type replaces the address.
        form.tap("修改")
        form.type("体育馆")
        form.tap("提交")
        confirm("确定")
        waitFor { server.applies.first { it["id"] == id }["activityAddress"] == "体育馆" }
        // Only the address changed: the status stays 3 and the start is untouched.
        assertEquals(listOf("体育馆", 3, "2099-05-01 09:00:00"), listOf("activityAddress", "applyStatus", "starTime").map { server.applies.first { it["id"] == id }[it] })
    }

    @Test
    fun aCancelledEventGivesItsProjectTheEventBackAndShowsAsCancelled() {
        val me = doctor()
        val project = project(me, "春季筛查", left = 1)
        val apply = apply(me, project, 3, "2099-05-01 09:00:00")
        val form = fromEvents("春季筛查")
        form.tap("取消活动")
        confirm("是")
        // The server updates the very map this test holds, so the status is read from it directly.
        // 5 marks a cancelled event.
        waitFor { apply["applyStatus"] == 5 }
        form.onActivity { assertTrue(it.isFinishing) }
        // Cancelling returns the event, so the project's count goes from 1 back to 2.
        assertEquals(2, project.residue)

        val shown = fromEvents("春季筛查").texts { "社区活动中心" in it }
        assertTrue(shown.toString(), "活动取消" in shown && "2099-05-01" in shown)
        // A cancelled event offers none of the submit, edit or cancel actions.
        assertFalse(shown.toString(), listOf("提交", "修改", "取消活动").any { it in shown })
    }

    /** Picks [files] for the section shown by [list], through its add cell and the album. */
    private fun ActivityScenario<Activity>.upload(list: Int, vararg files: File) {
        // Reading the texts first settles the layout, so the grid's last child is its add cell.
        texts()
        onActivity { activity ->
            val grid = activity.findViewById<RecyclerView>(list)
            grid.getChildAt(grid.childCount - 1).findViewById<View>(R.id.fl_credentials_none).performClick()
        }
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View?>(R.id.tv_album)?.isShown == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_album).performClick()
        // Consumes the album page's start, which also sets request for the reply below.
        started()
        if (list == R.id.rv_event_live_video) {
            // The album is PictureSelector's own page, which hands the picked video to its listener.
            onActivity { SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { realPath = files[0].path })) }
        } else {
            // The first file builds the ClipData and the rest are added as items, handed back with
            // RESULT_OK as a multi-select would be.
            val picked = ClipData.newRawUri("", Uri.fromFile(files[0])).apply { files.drop(1).forEach { addItem(ClipData.Item(Uri.fromFile(it))) } }
            result(Activity.RESULT_OK, Intent().apply { clipData = picked })
        }
    }

    @Test
    fun anExecutedEventsPhotosAndVideoGoForReviewOnceEachSectionHasThem() {
        val me = doctor()
        // A status 3 event with a 2020 start counts as held, so its page takes the site's files.
        val apply = apply(me, project(me, "冬季筛查"), 3, "2020-01-05 09:00:00")
        val page = fromEvents("冬季筛查")
        val shown = page.texts { "2020-01-05 09:00~11:30" in it }
        assertTrue(shown.toString(), shown.containsAll(listOf("活动医院", "市一院", "社区活动中心", "血压", "我自己")))

        // Nine small files with distinct contents: two for each of the four photo sections and one
        // for the video.
        val files = (1..9).map { File(app.cacheDir, "site$it.jpg").apply { writeBytes(byteArrayOf(it.toByte(), 2, 3)) } }
        val before = AppServer.shared.home.uploads.size
        val submit = { var enabled = false; page.onActivity { enabled = it.findViewById<Button>(R.id.btn_submit).isEnabled }; enabled }
        listOf(R.id.rv_blood_fat, R.id.rv_event_panorama, R.id.rv_event_material, R.id.rv_event_sign_in_sheet).forEachIndexed { i, list ->
            page.upload(list, files[2 * i], files[2 * i + 1])
            // Each section adds two uploads to the server, counted from the size before any
            // upload.
            waitFor { AppServer.shared.home.uploads.size == before + 2 * i + 2 }
        }
        // Photos alone do not enable submitting, because the video section is still empty.
        assertFalse(submit())
        page.upload(R.id.rv_event_live_video, files[8])
        waitFor { submit() }
        assertTrue(submit())
        page.onActivity { it.findViewById<Button>(R.id.btn_submit).performClick() }

        // Submitting sets the application's status to 0.
        waitFor { apply["applyStatus"] == 0 }
        @Suppress("UNCHECKED_CAST")
        val sent = apply["zyScreeningFileDtoList"] as List<Map<String, Any?>>
        // The list holds each upload in section order: two files for each photo section, typed 1,
        // 3, 4 and 5, then the video, typed 6.
        assertEquals(listOf(1, 1, 3, 3, 4, 4, 5, 5, 6), sent.map { (it["fileType"] as Number).toInt() })
        // Every file carries this application's id.
        assertEquals(setOf(apply["id"]), sent.map { it["applyId"] }.toSet())
        var closed = false
        waitFor { page.onActivity { closed = it.isFinishing }; closed }
        assertTrue(closed)
    }
}
