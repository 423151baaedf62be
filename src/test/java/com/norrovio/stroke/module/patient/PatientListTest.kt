/*
 * Tests the patient view model's list loading against the in-process AppServer, and holds helpers
 * that the other tests here import. login registers a new doctor with a session and writes the
 * same token and user into UserControl, so the server and the app agree on who is asking. bind and
 * team add patients and teams to AppServer.shared, whose state the tests share. shown, click,
 * waitFor and nextStarted drive the main looper and the Compose semantics tree so page tests can
 * read texts and press nodes. Each test logs in its own doctor, so patients bound earlier belong
 * to someone else and can be checked as left out.
 */
package com.norrovio.stroke.module.patient

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.norrovio.stroke.StartRun.Companion.settle
import com.norrovio.stroke.StartRun.Companion.texts
import appserver.AppServer
import appserver.Patient
import appserver.Session
import appserver.Member
import appserver.Team
import com.dalbebex.comm.user.UserControl
import com.dalbebex.comm.weiget.PageState
import com.norrovio.stroke.widget.LoadMoreState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stroke.state.StrokeFilterState
import java.time.Duration
import java.util.UUID

/** The Patients tab's list: the view model's loads against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class PatientListTest {
    companion object {
        /** A doctor logged in on the server and in the app. */
        fun login(): String {
            val store = AppServer.shared.store
            // The phone is "139" plus store.ids padded to eight digits: with ids at 5 it is
            // "13900000005". Logins get distinct numbers as long as store.ids differs between
            // calls.
            val doctor = store.register("139%08d".format(store.ids))
            val token = UUID.randomUUID().toString()
            // The session is stored under the same token the app is given below, so the app's
            // requests resolve to this doctor's account.
            store.sessions[token] = Session(store.accountIds.getValue(doctor.id), doctor.id, Long.MAX_VALUE)
            // Clearing first drops whatever user an earlier login left, so updateUserInfo starts
            // from an empty user.
            UserControl.instance.clearUser()
            UserControl.instance.updateUserInfo(token = token, userId = doctor.id, updateToken = true)
            // A certified doctor of a department, as the doctor's details give it after login.
            doctor.authStatus = 3
            doctor.deptId = "1"
            UserControl.instance.setUser(UserControl.instance.getUser().copy(id = doctor.id, deptId = "1", authStatus = 3))
            return doctor.id
        }

        /**
         * Gives the patient the store's next id and appends it to the server's list. It returns
         * the Patient so callers can go on setting its phone, follow-ups or records.
         */
        fun bind(doctorId: String, name: String, gender: Int = 1, age: Int = 60, bindTime: String = "2024-03-01 10:00:00",
                 disease: Int? = 1, danger: Set<Int> = emptySet(), teamId: Long? = null) =
            Patient(AppServer.shared.store.nextId(), name, gender, age, doctorId, bindTime, disease, danger, "脑梗死", teamId)
                .also { AppServer.shared.patients.patients += it }

        /** A passed team whose admitted members are [doctors]. */
        fun team(id: Long, name: String, vararg doctors: String): Team {
            val home = AppServer.shared.home
            // doctors[0] goes into the team's own field, so at least one doctor is needed or
            // indexing throws.
            val team = Team(id, name, "1", "医院", "", emptyList(), emptyList(), doctors[0], approveStatus = 1)
            home.teams[id] = team
            // One membership per doctor for this team id, with 1 in the last argument for the
            // first doctor and 2 for the rest.
            doctors.forEachIndexed { i, d -> home.members += Member(home.nextId(), id, d, 1, if (i == 0) 1 else 2) }
            return team
        }

        /** The texts an activity shows once the server has answered, laid out on a phone-sized screen (a
         * lazy list composes its rows in the layout pass). */
        fun shown(activity: Activity): List<String> {
            val root = activity.window.decorView
            // Three rounds, because laying out a lazy list can compose rows that start more work,
            // which the next settle and clock advance finish.
            repeat(3) {
                settle()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // lets transitions end
                // Without an explicit measure and layout the window has no size, so a lazy list
                // would compose no rows and their texts would be missing.
                layOut(root)
            }
            return texts(root)
        }

        /** Lays [view] out on a phone-sized screen, [height] pixels high. */
        fun layOut(view: View, height: Int = 1920) {
            // Both dimensions are EXACTLY, so the view takes 1080 by height whatever it asks for.
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, 1080, height)
        }

        /** Clicks the innermost clickable Compose node that shows [text] (with [inner], its first clickable child
         * that shows no text: a check box beside the text). */
        fun click(activity: Activity, text: String, inner: Boolean = false) {
            // Collects a node's own texts and all of its descendants' texts, so a clickable row
            // counts as showing a label that sits on a child.
            fun texts(n: SemanticsNode): List<String> =
                n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap { texts(it) }
            // Children are searched before the node itself, so the deepest clickable match wins. A
            // clickable list that holds a clickable row showing the text yields the row.
            fun find(n: SemanticsNode): SemanticsNode? = n.children.firstNotNullOfOrNull { find(it) }
                ?: n.takeIf { SemanticsActions.OnClick in it.config && text in texts(it) }
            // Walks the view tree one level at a time until a level has no children. The first
            // ViewRootForTest found is the Compose host, and first() throws if the page has none.
            val compose = generateSequence(listOf<View>(activity.window.decorView)) { views ->
                views.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }
                    .takeIf { it.isNotEmpty() }
            }.flatten().filterIsInstance<ViewRootForTest>().first()
            // The unmerged tree keeps each node's own config, so the click action and the texts
            // are found on the nodes that declare them. !! fails the test if nothing matches.
            val node = find(compose.semanticsOwner.unmergedRootSemanticsNode)!!
            // Depth-first search of the matched node's descendants for the first one that is
            // clickable and shows no text.
            fun box(n: SemanticsNode): SemanticsNode? = n.children.firstNotNullOfOrNull {
                it.takeIf { SemanticsActions.OnClick in it.config && texts(it).isEmpty() } ?: box(it) }
            val target = if (!inner) node else box(node)!!
            // Invokes the semantics action directly rather than sending a touch. settle then runs
            // what the click posted.
            target.config[SemanticsActions.OnClick].action!!.invoke()
            settle()
        }

        /** Runs the main looper until [done] holds (the server answers on another thread). */
        fun waitFor(done: () -> Boolean) {
            // The wait is capped at five seconds. If done never holds, the method returns anyway
            // and the caller's assertion reports the failure.
            val deadline = System.currentTimeMillis() + 5000
            while (!done() && System.currentTimeMillis() < deadline) {
                // Each pass runs what other threads posted to the main looper, then sleeps briefly
                // to give them time to post more.
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            // A last idle runs anything posted in the same pass that made done true.
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** The next page the app starts (ARouter starts it once its interceptors have run on another thread). */
        fun nextStarted(): Intent? {
            var next: Intent? = null
            // nextStartedActivity removes the intent it returns from the queue, so the predicate
            // keeps it in next rather than calling twice.
            waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { next = it } != null }
            return next
        }
    }

    /**
     * JUnit builds a new instance for each test, so each test gets a fresh view model.
     */
    private val vm = PatientViewModel()

    /** loadPatientList as the tab's filter panel calls it, with the filter state's defaults. */
    private fun load(listType: Int = 1, ageGte: Int = 0, ageLte: Int = 0, from: String = "", to: String = "",
                     danger: List<Int> = emptyList(), disease: List<Int> = emptyList(), gender: Int = 2,
                     text: String = "", init: Boolean = true, teamId: String = ""): StrokeFilterState {
        // listType 2 reads patientListState and any other value reads archiveListState. The
        // returned object is the one the view model fills, read after the wait.
        val state = if (listType == 2) vm.patientListState.value else vm.archiveListState.value
        // The size before the call lets a next-page load tell that rows were added.
        val before = state.patients.size
        vm.loading = true
        vm.loadPatientList(0L, listType, ageGte, ageLte, from, to, danger, disease, gender, text, init, teamId)
        // A first load only waits to leave LOADING. A next-page load also waits for the size to
        // change, because the state may already be out of LOADING when it starts: after 20 rows,
        // load(init = false) waits until the size is no longer 20.
        waitFor { state.layoutState.state != PageState.LOADING && (init || state.patients.size != before) }
        return state
    }

    @Test
    fun myPatientsArePagedByTwentyUntilTheTotal() {
        // Another doctor's patient is bound first, so the last assertion shows the list keeps to
        // the logged-in doctor.
        bind(login(), "别人的患者")
        val me = login()
        repeat(25) { bind(me, "患者$it") }

        // 25 patients: the first page holds 20 and reports more, the next holds all 25 and reports
        // no more.
        val state = load()
        assertEquals(20, state.patients.size)
        assertEquals(LoadMoreState.hasMore, state.statistics.getLoadMoreState())
        load(init = false)
        assertEquals(25, state.patients.size)
        assertEquals(LoadMoreState.noMore, state.statistics.getLoadMoreState())
        assertEquals(false, state.patients.any { it.name == "别人的患者" })
    }

    @Test
    fun eachFilterNarrowsTheList() {
        val me = login()
        bind(me, "张一", gender = 1, age = 45, disease = 1, danger = setOf(2), bindTime = "2024-01-05 09:00:00")
        bind(me, "李二", gender = 0, age = 66, disease = 2, danger = setOf(3, 8), bindTime = "2024-02-10 09:00:00")
        bind(me, "王三", gender = 0, age = 72, disease = 1, danger = setOf(8), bindTime = "2024-03-15 09:00:00")
        fun names(state: StrokeFilterState) = state.patients.map { it.name }.toSet()

        // Ages 45, 66 and 72 against 60..75 keep the two patients aged 66 and 72.
        assertEquals(setOf("李二", "王三"), names(load(ageGte = 60, ageLte = 75)))
        assertEquals(setOf("张一", "王三"), names(load(disease = listOf(1))))
        assertEquals(setOf("李二", "王三"), names(load(gender = 0)))
        assertEquals(setOf("李二", "王三"), names(load(danger = listOf(8))))
        // Only the patient bound on 2024-02-10 falls inside the range, and the from date is
        // written without zero padding.
        assertEquals(setOf("李二"), names(load(from = "2024-2-1 00:00:00", to = "2024-2-28 00:00:00")))
        assertEquals(setOf("王三"), names(load(text = "王")))
    }

    @Test
    fun theAllOptionsAndEmptyAgesDoNotFilter() {
        val me = login()
        bind(me, "甲", age = 30, disease = 3)
        bind(me, "乙", age = 80, disease = null)
        // The panel's "全部" codes (disease 6, risk 11, gender 2) and unset ages (0) leave the list whole.
        assertEquals(2, load(disease = listOf(6), danger = listOf(11), gender = 2, ageGte = 0, ageLte = 0).patients.size)
        // A text that matches no one leaves the page in EMPTY rather than LOADING.
        val empty = load(text = "没有这个人")
        assertEquals(PageState.EMPTY, empty.layoutState.state)
    }

    @Test
    fun teamPatientsComeFromTheDoctorsTeamsAndTheChosenOne() {
        val colleague = login()
        val me = login()
        // The logged-in doctor is in teams 901 and 902, and the colleague is in 901 and 903.
        val a = team(901, "卒中一组", me, colleague)
        val b = team(902, "卒中二组", me)
        team(903, "别的组", colleague)
        bind(colleague, "一组患者", teamId = a.id)
        bind(me, "二组患者", teamId = b.id)
        bind(colleague, "别组患者", teamId = 903)

        vm.loadDoctorTeamList()
        // loadDoctorTeamList answers on another thread, so the test waits until the list is
        // filled.
        waitFor { vm.doctorTeam.isNotEmpty() }
        assertEquals(listOf("卒中一组", "卒中二组"), vm.doctorTeam.map { it.teamName })
        // Team patients come from the doctor's teams whoever bound them, so the colleague's
        // patient in 901 is included and the one in 903 is not.
        assertEquals(setOf("一组患者", "二组患者"), load(listType = 2).patients.map { it.name }.toSet())
        assertEquals(listOf("一组患者"), load(listType = 2, teamId = "901").patients.map { it.name })
    }
}
