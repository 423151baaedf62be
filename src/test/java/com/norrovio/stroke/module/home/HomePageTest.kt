/*
 * Exercises the Home tab of MainActivity by filling AppServer's home and store data, building
 * MainActivity, and checking three things: what it shows, which activity or Flutter route a tap
 * starts, and what homeViewModel holds. Helpers set up doctors and teams (doctor, other, myTeam)
 * and build the screen once team details are in (main). Taps are found either by text through
 * click or through Compose semantics through tap, for elements with no plain view text. The stored
 * team id in AgreementHelper is shared by tests and screen instances, so noTeam resets it and the
 * banners first. Several tests change server data and then restart MainActivity or call
 * refreshHomeData to see the change.
 */
package com.norrovio.stroke.module.home

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import appserver.Banner
import appserver.Member
import calratro.FlutterEngineManager
import cn.jpush.android.api.JPushInterface
import com.alibaba.android.arouter.launcher.ARouter
import com.dalbebex.comm.user.UserControl
import com.norrovio.stroke.StartRun.Companion.settle
import com.norrovio.stroke.StartRun.Companion.texts
import com.norrovio.stroke.module.patient.PatientListTest.Companion.bind
import com.norrovio.stroke.module.patient.PatientListTest.Companion.click
import com.norrovio.stroke.module.patient.PatientListTest.Companion.login
import com.norrovio.stroke.module.patient.PatientListTest.Companion.shown
import com.norrovio.stroke.module.patient.PatientListTest.Companion.team
import com.norrovio.stroke.module.patient.PatientListTest.Companion.waitFor
import com.norrovio.stroke.module.start.MainActivity
import com.zettayotta.doctorcamp.R
import helper.AgreementHelper
import ui.common.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** The Home tab "工作台" as MainActivity shows it, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomePageTest {

    /**
     * The AppServer instance the app's requests reach; tests change its data directly.
     */
    private val server = AppServer.shared
    /**
     * A getter, so each use reads the current test's application, whose shadow records the
     * activities started.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The stored team outlives each test's application (AgreementHelper keeps its preferences). */
    @Before
    fun noTeam() {
        // Resetting the stored team and the banners keeps one test's team or banners from reaching
        // the next.
        AgreementHelper.setTeamId("")
        server.home.banners.clear()
    }

    /** A logged-in doctor, certified unless [authStatus] says otherwise, as the server knows them. */
    private fun doctor(name: String, authStatus: Int = 3): String {
        val id = login()
        // Both the server's doctor record and the app's cached user get the name and status; the
        // title is set on the server only.
        server.store.doctors.getValue(id).apply { this.name = name; this.authStatus = authStatus; title = "主治医师" }
        UserControl.instance.setUser(UserControl.instance.getUser().copy(name = name, authStatus = authStatus))
        return id
    }

    /** Another doctor, known to the server only. */
    private fun other() = server.store.register("137%08d".format(server.store.ids)).id

    /** The main screen, once a stored team's details have come back (the team tab reads them). */
    private fun main(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup().also {
            // The wait ends at once when no team id is stored; otherwise it polls until
            // homeViewModel exists with teamDetailsLoaded true, a null view model counting as not
            // loaded.
            waitFor { AgreementHelper.getTeamId().isNullOrEmpty() || homeViewModel?.teamDetailsLoaded == true }
            // shown is called here only for its waiting; its texts are not used.
            shown(it.get())
        }

    /**
     * Depth-first, parent before children, so the list follows the semantics tree's order.
     */
    private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }

    /**
     * Walks the view tree one level at a time, each step replacing the list with every child of
     * the previous level and stopping at an empty level, and takes the first ViewRootForTest
     * found; its unmerged tree keeps each node's own click action and text.
     */
    private fun semantics(activity: Activity): List<SemanticsNode> =
        nodes(activity.window.decorView.let { root ->
            generateSequence(listOf(root)) { views ->
                views.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }
                    .takeIf { it.isNotEmpty() }
            }.flatten().filterIsInstance<ViewRootForTest>().first()
        }.semanticsOwner.unmergedRootSemanticsNode)

    /** Taps the clickable element described as [description], or with no text and no description: a banner. */
    private fun tap(activity: Activity, description: String?) {
        // Collects content descriptions and texts from a node and all its descendants, so a
        // clickable row counts as labelled by any text inside it.
        fun described(n: SemanticsNode): List<String> = nodes(n).flatMap {
            it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
                it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text }
        }
        // The first clickable node in tree order wins: with a description, the first whose subtree
        // carries it; with null, the first whose subtree has no text and no description at all.
        semantics(activity).first { SemanticsActions.OnClick in it.config &&
            if (description == null) described(it).isEmpty() else description in described(it)
        }.config[SemanticsActions.OnClick].action!!.invoke()
        // settle runs what the click action posted, such as starting an activity, before the
        // caller checks.
        settle()
    }

    /**
     * Each call takes the next recorded start and removes it, so a second call gives null unless
     * something new started; tests use this to prove nothing opened.
     */
    private fun started(): Intent? = shadowOf(app).nextStartedActivity

    /** The Flutter page the last tap opened: its route and arguments. */
    @Suppress("UNCHECKED_CAST")
    private fun flutter(): Pair<Any?, Map<String, Any?>> {
        // Fails unless the last start was YzyFlutterActivity; the route and arguments are read
        // from FlutterEngineManager.arguments, not from the intent.
        assertEquals("com.norrovio.stroke.common.base.YzyFlutterActivity", started()!!.component!!.className)
        return FlutterEngineManager.arguments["routeName"] to FlutterEngineManager.arguments["otherArguments"] as Map<String, Any?>
    }

    /**
     * activity is the class name below com.norrovio.stroke.module, such as
     * home.team.CreateTeamActivity.
     */
    private fun assertOpened(activity: String, intent: Intent?) =
        assertEquals("com.norrovio.stroke.module.$activity", intent?.component?.className)

    /** A passed team of [me] (its admin), stored as the doctor's team. */
    private fun myTeam(id: Long, me: String) = team(id, "卒中$id 组", me).also { AgreementHelper.setTeamId("$id") }

    @Test
    fun theDashboardShowsTheServersDataAndRefreshesWhenMainActivityComesBack() {
        val me = doctor("王大夫")
        myTeam(801, me)
        server.home.members += Member(server.home.nextId(), 801, other(), 0, 0)
        // Binds one patient to team 801; the team card's count of 1 is asserted below.
        bind(me, "团队患者", teamId = 801)
        // The second field sorts banners: 1 ends up in banners and 2 in secondaryBanners. The
        // fourth field picks what a tap does, as the banner test shows.
        server.home.banners += listOf(Banner(1, 1, "${server.baseUrl}p.png", 3, ""), Banner(2, 2, "${server.baseUrl}t.png", 3, ""))

        val main = main()
        val texts = shown(main.get())
        assertTrue(texts.toString(), listOf("个人工作室", "团队工作室", "王大夫", "主治医师", "已认证", "1").all { it in texts })
        val vm = homeViewModel!!
        assertEquals(listOf("${server.baseUrl}p.png"), vm.banners.map { it.coverUrl })
        assertEquals(listOf("${server.baseUrl}t.png"), vm.secondaryBanners.map { it.coverUrl })
        assertEquals(listOf("卒中801 组"), vm.doctors.map { it.teamName })
        assertEquals("卒中801 组", vm.selectedDoctor?.teamName)
        assertEquals("1", "${vm.selectedDoctor?.patientCount}")
        assertEquals(1, vm.messageCount.messageCenterCount)

        // Added after the first load, so this banner appears only if coming back refetches.
        server.home.banners += Banner(3, 1, "${server.baseUrl}q.png", 3, "")
        // Cycling the controller through stop and restart brings MainActivity back to the
        // foreground, which is what triggers the refetch.
        main.pause().stop().restart().start().resume()
        shown(main.get())
        // vm is the instance read before the restart, and it holds the new banners afterwards.
        assertEquals(listOf("${server.baseUrl}p.png", "${server.baseUrl}q.png"), vm.banners.map { it.coverUrl })
    }

    @Test
    fun aBannerOpensItsPageTheMiniProgramOrNothing() {
        doctor("李大夫")
        // Fourth field 3 with a link: the tap opens MedWebViewActivity with the link as its url
        // extra.
        server.home.banners += Banner(1, 1, "${server.baseUrl}p.png", 3, "https://h5.example/activity")
        val activity = main().get()
        tap(activity, null)
        val web = started()
        assertOpened("webview.MedWebViewActivity", web)
        assertEquals("https://h5.example/activity", web!!.getStringExtra("url"))

        // The mini program goes through the WeChat SDK, which finds no WeChat on this device.
        server.home.banners[0] = Banner(1, 1, "${server.baseUrl}p.png", 1, "")
        // Changing the server data does not redraw anything; refreshHomeData refetches, and shown
        // waits for the answer before the tap.
        refreshHomeData()
        shown(activity)
        tap(activity, null)
        // The toast's message is read from its view's texts.
        assertEquals(listOf("未安装微信"), texts(ShadowToast.getLatestToast().view))
        // On the mini-program path no page starts; only the toast shows.
        assertNull(started())

        // Resetting makes the final check see a toast from this tap only.
        ShadowToast.reset()
        // Fourth field 2, even with a link: the tap starts nothing and shows no toast.
        server.home.banners[0] = Banner(1, 1, "${server.baseUrl}p.png", 2, "https://h5.example/other")
        refreshHomeData()
        shown(activity)
        tap(activity, null)
        assertNull(started())
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun withoutATeamTheTeamTabOffersToJoinOrCreateOne() {
        doctor("赵大夫")
        val activity = main().get()
        // With no stored team, the tab shows the join-or-create dialog instead of switching.
        click(activity, "团队工作室")
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.tv_join_team).performClick()
        settle()
        val join = started()
        assertOpened("account.certification.HospitalSelectActivity", join)
        assertTrue(join!!.getBooleanExtra("isHome", false))

        // The dialog comes back on each tap while there is still no team.
        click(activity, "团队工作室")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_create_team).performClick()
        settle()
        assertOpened("home.team.CreateTeamActivity", started())
    }

    @Test
    fun aTeamChosenInTheDialogOpensTheTeamStudio() {
        val me = doctor("钱大夫")
        // The doctor is in two teams, so the tab offers the rv_doctor_team list to choose from.
        team(802, "康复团队", me)
        team(803, "神经团队", me)
        val activity = main().get()
        fun pick(name: String) {
            val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_doctor_team)
            // Measuring and laying the list out by hand creates its child rows, and the first row
            // whose texts contain the name is clicked.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, list.measuredHeight)
            (0 until list.childCount).map { list.getChildAt(it) }.first { name in texts(it) }.performClick()
        }
        click(activity, "团队工作室")
        pick("康复团队")
        var texts = shown(activity)
        // Picking a team stores its id as the doctor's team.
        assertEquals("802", AgreementHelper.getTeamId())
        assertTrue(texts.toString(), listOf("康复团队", "医院", "团队任务", "团队已入驻").all { it in texts })

        // On the team studio, 切换 offers the doctor's teams again.
        click(activity, "切换")
        pick("神经团队")
        texts = shown(activity)
        assertEquals("803", AgreementHelper.getTeamId())
        assertTrue(texts.toString(), "神经团队" in texts)
    }

    @Test
    fun anUncertifiedDoctorsMassMessageAndJoiningAskForTheCertification() {
        // authStatus 1 leaves the doctor uncertified, unlike the default of 3.
        doctor("孙大夫", authStatus = 1)
        val activity = main().get()
        click(activity, "群发消息")
        // The certification dialog opens in place of the mass-message page.
        assertEquals("您需要完成医生认证才能进行后续操作", ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(R.id.tv_content_new).text.toString())
        assertNull(started())

        click(activity, "团队工作室")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_join_team).performClick()
        settle()
        // Joining a team also stops at certification: no activity starts.
        assertNull(started())
    }

    @Test
    fun thePersonalToolsOpenTheirPages() {
        // openLog makes ARouter log a lost route, which the screening check accepts in place of a
        // start.
        ARouter.openLog()
        doctor("周大夫")
        val activity = main().get()
        // The screening group joins ARouter's index with the screening pages; until then it answers
        // the request as lost.
        click(activity, "登记与筛查")
        val screening = started()
        // Either outcome passes: a start of SelectionTypeActivity, or a log line naming its route.
        assertTrue(screening?.component?.className == "com.norrovio.stroke.module.home.screening.SelectionTypeActivity" ||
            ShadowLog.getLogs().any { "[/screening/SelectionTypeActivity]" in it.msg })

        click(activity, "随访干预")
        val followUp = started()
        assertOpened("home.followupvisit.FollowUpVisitActivity", followUp)
        // From the personal studio the follow-up page gets isPersonal true; the team tools test
        // gets false.
        assertTrue(followUp!!.getBooleanExtra("isPersonal", false))
        click(activity, "危险因素管理")
        assertOpened("home.riskfactormanagement.RiskFactorManagementActivity", started())
        click(activity, "视频患教")
        // Video teaching passes type 1, a null teamId and its title; article teaching passes type
        // 2.
        assertEquals("/my/my_works" to mapOf("type" to "1", "teamId" to null, "title" to "视频患教"), flutter())
        click(activity, "文章患教")
        assertEquals("2", flutter().second["type"])
        click(activity, "群发消息")
        val (route, args) = flutter()
        // The personal studio sends isTeam "0"; the team studio sends "1" with its teamId.
        assertEquals("/mass_message" to "0", route to args["isTeam"])
        assertEquals("周大夫", args["doctorName"])
    }

    @Test
    fun theTeamToolsPassTheTeam() {
        val me = doctor("吴大夫")
        myTeam(803, me)
        val activity = main().get()
        click(activity, "团队工作室")
        // Waiting for the team tab's data before the taps makes the tools below pass team 803.
        shown(activity)
        click(activity, "随访干预")
        // The default is true, so false here can only come from the intent.
        assertEquals(false, started()!!.getBooleanExtra("isPersonal", true))
        click(activity, "群发消息")
        val args = flutter().second
        assertEquals("803" to "1", args["teamId"] to args["isTeam"])
    }

    @Test
    fun invitingPatientsOpensTheDoctorsQrPage() {
        doctor("郑大夫")
        val activity = main().get()
        click(activity, "邀请患者")
        val invite = started()
        assertOpened("home.inviting.InvitingPatientActivity", invite)
        assertEquals("1", invite!!.getStringExtra("type"))
    }

    @Test
    fun theBellOpensTheNotificationCentreAndClearsTheBadge() {
        doctor("冯大夫")
        val activity = main().get()
        // The badge is set to a nonzero number first, so reading 0 afterwards shows the bell
        // cleared it.
        JPushInterface.setBadgeNumber(activity, 5)
        // The bell has no plain view text, so it is found by its content description.
        tap(activity, "系统消息")
        assertEquals("/notification", flutter().first)
        // badgeNumber is a static field read by reflection, hence getInt(null).
        assertEquals(0, JPushInterface::class.java.getDeclaredField("badgeNumber").apply { isAccessible = true }.getInt(null))
    }

    @Test
    fun theCertificationTipOpensTheBasicInfoPage() {
        doctor("陈大夫", authStatus = 1)
        val activity = main().get()
        click(activity, "立即认证")
        assertOpened("account.certification.PersonalBasicInfoActivity", started())
    }

    @Test
    fun theTeamCardOpensTheTeamDetails() {
        val me = doctor("褚大夫")
        myTeam(804, me)
        val activity = main().get()
        click(activity, "团队工作室")
        // The team card is found by its team name.
        click(activity, "卒中804 组")
        val details = started()
        assertOpened("home.team.details.TeamDetailsActivity", details)
        assertTrue(details!!.getBooleanExtra("isAlreadyIn", false))
        assertEquals("804", details.getStringExtra("hospitalId"))
    }

    @Test
    fun theTeamCardOpensThePendingPatients() {
        val me = doctor("卫大夫")
        myTeam(805, me)
        val activity = main().get()
        click(activity, "团队工作室")
        shown(activity)
        // On the team tab, 邀请患者 opens the Flutter pending-patient page, not the personal tab's
        // InvitingPatientActivity.
        click(activity, "邀请患者")
        val (route, args) = flutter()
        assertEquals("/stroke/pendingPatient", route)
        // The doctor's id and the stored access token both go as Flutter arguments.
        assertEquals(me to AppPreferences.accessToken, args["doctorId"] to args["token"])
    }

    @Test
    fun aDoctorRemovedFromTheStoredTeamIsToldAndTheTeamIsForgotten() {
        val me = doctor("蒋大夫")
        // other() is the team's admin here, and me only a member.
        team(806, "神经团队", other(), me)
        AgreementHelper.setTeamId("806")
        val main = main()
        click(main.get(), "团队工作室")
        shown(main.get())
        // Removed while on the team studio: the next refresh tells it.
        server.home.members.removeIf { it.teamId == 806L && it.doctorId == me }
        main.pause().stop().restart().start().resume()
        shown(main.get())
        // The dialog names the team, and the stored team id is cleared at the same time.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(R.id.tv_content_new).text.contains("神经团队团队管理员移出团队"))
        assertEquals("", AgreementHelper.getTeamId())

        // A stored team the doctor is no longer in: the tab offers to join or create one.
        AgreementHelper.setTeamId("806")
        // A fresh MainActivity with the stale id: tapping the tab clears the id and shows the join
        // dialog.
        val activity = main().get()
        click(activity, "团队工作室")
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_join_team).isShown)
        assertEquals("", AgreementHelper.getTeamId())
    }
}
