/*
 * Exercises the team pages end to end: helpers write doctors, teams and member rows straight into
 * AppServer's store, open a page by routing through RouteNavigator and launching whatever intent
 * that started, drive it through Views or Compose semantics, then assert on the store or on the
 * next started intent. users keeps each seeded doctor's UserEntity so switchTo can log that doctor
 * back in, because every doctor() call logs the newest doctor in. Pages read the logged-in user,
 * so the right switchTo has to come before open. started() consumes one started intent per call,
 * so its calls must match the pages each step starts.
 */
package com.norrovio.stroke.module.home.team

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import appserver.AppServer
import appserver.Department
import appserver.Hospital
import appserver.Member
import appserver.ServicePack
import appserver.Team
import com.dalbebex.comm.entity.DoctorEntity
import com.dalbebex.comm.entity.UserEntity
import com.dalbebex.comm.user.UserControl
import com.dalbebex.im.uikit.business.session.activity.P2PMessageActivityTest.Companion.settle
import com.norrovio.stroke.module.account.certification.HospitalSelectActivity
import com.norrovio.stroke.module.account.certification.adapter.SearchAdapter
import com.norrovio.stroke.module.home.department.DepartmentInfoActivity
import com.norrovio.stroke.module.home.inviting.InvitingPatientActivity
import com.norrovio.stroke.module.home.inviting.InvitingViewModel
import com.norrovio.stroke.module.home.team.details.TeamDetailsActivity
import com.norrovio.stroke.module.home.team.details.TeamSubmitSuccessActivity
import com.norrovio.stroke.module.home.team.management.AuditMemberActivity
import com.norrovio.stroke.module.home.team.management.MemberManagementActivity
import com.norrovio.stroke.module.home.team.management.TeamEditTextAreaActivity
import com.norrovio.stroke.module.patient.PatientListTest.Companion.click
import com.norrovio.stroke.module.patient.PatientListTest.Companion.layOut
import com.norrovio.stroke.module.patient.PatientListTest.Companion.login
import com.norrovio.stroke.module.patient.PatientListTest.Companion.shown
import com.norrovio.stroke.module.start.MainActivity
import com.norrovio.stroke.module.webview.MedWebViewActivity
import com.zettayotta.doctorcamp.R
import config.UrlConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import router.RouteNavigator
import java.io.File
import java.net.URL

/** The teams: creating and joining a team, its details, members, join requests, invitation QR codes,
 * introduction and the department centre, each opened through its ARouter path, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class TeamsTest {

    private val server = AppServer.shared
    private val home = server.home
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Keyed by doctor id; filled by doctor() and read by switchTo.
     */
    private val users = mutableMapOf<String, UserEntity>()

    /** A doctor of [hospital], named on the server, logged into the app. */
    private fun doctor(name: String, hospital: String = "北京天坛医院"): String {
        // login() logs in a fresh doctor and returns its id; the store record is then edited in
        // place, with hospitalId fixed to the same 7 that team() and the hospital list below use.
        val id = login()
        server.store.doctors.getValue(id).apply { this.name = name; title = "主治医师"; hospitalId = "7"; hospitalName = hospital }
        // Keeps a copy of the session's UserEntity with the same name and hospital, so the app
        // side matches the store whenever this doctor is switched back to.
        users[id] = UserControl.instance.getUser().copy(id = id, name = name, hospitalId = "7", hospitalName = hospital)
        switchTo(id)
        return id
    }

    /** Logs [doctor] into the app again. */
    private fun switchTo(doctor: String) = users.getValue(doctor).let { UserControl.instance.updateUserInfo(it, true, it.token, doctor) }

    /** A passed team of [hospital] led by [admin], with [members] admitted and [applicants] waiting. */
    private fun team(name: String, admin: String, members: List<String> = emptyList(), applicants: List<String> = emptyList(),
                     hospital: String = "北京天坛医院", approveStatus: Int = 1): Team {
        // The team takes a fresh id from home.nextId(), the profile "<name> 的介绍" that the details
        // tests look for, one type and no qualification pictures.
        val team = Team(home.nextId(), name, "7", hospital, "$name 的介绍", listOf("神经内科"), emptyList(), admin,
            approveStatus = approveStatus)
        home.teams[team.id] = team
        // Member rows carry the approval status and then the role, as the tests read them: the
        // admin gets 1, 1, members 1, 2 and applicants 0, 0; refusing a request later sets the
        // status to 2.
        home.members += Member(home.nextId(), team.id, admin, 1, 1)
        members.forEach { home.members += Member(home.nextId(), team.id, it, 1, 2) }
        applicants.forEach { home.members += Member(home.nextId(), team.id, it, 0, 0) }
        return team
    }

    /** The page the app opens at [path] with [params], through ARouter. */
    private fun <A : Activity> open(path: String, params: Map<String, Any?> = emptyMap()): ActivityScenario<A> {
        // Under Robolectric, navigation only records the started intent; nothing is created until
        // ActivityScenario launches that intent.
        RouteNavigator.navigate(path, params)
        // settle() after launching lets the page's first server calls come back before the caller
        // asserts.
        return ActivityScenario.launch<A>(started()).also { settle() }
    }

    private fun started(): Intent {
        var intent: Intent? = null
        // Polls until the application's shadow holds a started intent; nextStartedActivity removes
        // it from the queue, so each call consumes exactly one intent and a second call waits for
        // the next start.
        settle { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    /** Clicks the clickable Compose node described as [description]. */
    private fun tap(activity: Activity, description: String) {
        // The search is depth-first and checks children before the node itself, so the deepest
        // clickable node whose description list holds description exactly is chosen, and among
        // siblings the first in order; a node without a description counts as an empty list.
        fun find(n: SemanticsNode): SemanticsNode? = n.children.firstNotNullOfOrNull { find(it) } ?: n.takeIf {
            SemanticsActions.OnClick in it.config && description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        }
        // Walks the View tree one level at a time from the decor view, stops at the first level
        // with no children, and keeps only the views that host Compose content.
        val roots = generateSequence(listOf<View>(activity.window.decorView)) { views ->
            views.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }
                .takeIf { it.isNotEmpty() }
        }.flatten().filterIsInstance<ViewRootForTest>()
        // Calls the node's click action directly instead of sending touch events; firstNotNullOf
        // throws if no Compose root holds a match.
        roots.firstNotNullOf { find(it.semanticsOwner.unmergedRootSemanticsNode) }.config[SemanticsActions.OnClick].action!!()
        settle()
    }

    private fun confirm() {
        // Clicks the confirm button of the dialog shown last, which is the one the preceding click
        // opened.
        ShadowDialog.getShownDialogs().last().findViewById<View>(R.id.tv_confirm_new).performClick()
        settle()
    }

    /**
     * Returns null when the doctor has no row in the team, which is how a removed member shows up.
     */
    private fun member(team: Team, doctor: String) = home.members.firstOrNull { it.teamId == team.id && it.doctorId == doctor }

    @Test
    fun aTeamIsCreatedWithItsTypesQualificationAndIntroduction() {
        val me = doctor("王医生")
        // A refused team (status 2) with the same name, so the test can check that submitting
        // makes a new team rather than reviving this one.
        team("卒中中心", me, approveStatus = 2).because = "资质不全"
        val picture = File(app.cacheDir, "licence.png")
        // A real 40 by 30 PNG on disk, so the gallery result below points at a file the app can
        // read and upload.
        picture.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        open<CreateTeamActivity>("/home/CreateTeamActivity").onActivity { activity ->
            assertEquals("北京天坛医院", activity.findViewById<TextView>(R.id.tv_hospital_name).text.toString())
            assertTrue("创建团队" in shown(activity))
            val submit = activity.findViewById<View>(R.id.btn_next)
            activity.findViewById<EditText>(R.id.et_team_name).setText("卒中中心")
            activity.findViewById<EditText>(R.id.et_introduction).setText("院内卒中急救团队")

            // The qualification picture: picked from the gallery and uploaded.
            val pictures = activity.findViewById<RecyclerView>(R.id.rv_certificate)
            // The list is measured by hand at 1080 wide and at most 1920 high, because view
            // holders only exist after layout.
            pictures.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            pictures.layout(0, 0, 1080, pictures.measuredHeight)
            pictures.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.fl_credentials_none).performClick()
            settle()
            (activity.supportFragmentManager.findFragmentByTag("pic") as DialogFragment).requireView().findViewById<View>(R.id.tv_album).performClick()
            // The album button starts a content picker for a result, which is answered with
            // RESULT_OK and the file's URI.
            val gallery = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.action)
            shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
            // Done once the store has recorded an upload and the list has grown to two items.
            settle { home.uploads.isNotEmpty() && pictures.adapter!!.itemCount == 2 }
            assertFalse(submit.isEnabled) // no type yet: not sent

            // The types, from the server's list, picked in the label dialog.
            activity.findViewById<View>(R.id.cl_type).performClick()
            settle()
            val dialog = activity.supportFragmentManager.findFragmentByTag("teamType") as DialogFragment
            val labels = dialog.requireView().findViewById<ViewGroup>(R.id.label_flow)
            assertEquals(home.teamTypes.size, labels.childCount)
            // Labels 0 and 2 of the server's type list; the row then shows them joined with 、 and
            // the server receives them as a two-element list.
            labels.getChildAt(0).performClick()
            labels.getChildAt(2).performClick()
            dialog.requireView().findViewById<View>(R.id.tv_confirm).performClick()
            assertEquals("神经内科、康复医学", activity.findViewById<TextView>(R.id.tv_type).text.toString())
            assertTrue(submit.isEnabled)
            // A single space also disables submit, so the name is checked after trimming.
            activity.findViewById<EditText>(R.id.et_team_name).setText(" ")
            assertFalse(submit.isEnabled) // no name: not sent
            activity.findViewById<EditText>(R.id.et_team_name).setText("卒中中心")

            submit.performClick()
            settle { activity.findViewById<View>(R.id.cl_success).visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cl_success).visibility)
        }
        // The refused team of that name is resubmitted as a new team in review, led by its creator.
        val created = home.teams.values.single { it.teamName == "卒中中心" && it.approveStatus == 0 }
        assertEquals(listOf("神经内科", "康复医学"), created.teamType)
        assertEquals("院内卒中急救团队", created.teamProfile)
        assertEquals("北京天坛医院", created.hospitalName)
        // The qualification is saved as the server's file URL, built from the key of the one
        // upload.
        assertEquals(listOf("${server.baseUrl}stroke/file/${home.uploads.keys.single()}"), created.teamQualification)
        // The creator's row has role 1, the same role team() gives an admin.
        assertEquals(1, member(created, me)!!.teamRole)
    }

    @Test
    fun aTeamInReviewOpensOnItsReviewPanel() {
        doctor("赵医生")
        // With isPassed false, the same page opens straight on its review panel with the success
        // panel visible, without anything being filled in.
        open<CreateTeamActivity>("/home/CreateTeamActivity", mapOf("isPassed" to false)).onActivity { activity ->
            assertTrue("团队审核" in shown(activity))
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cl_success).visibility)
        }
    }

    @Test
    fun aHospitalPickedFromHomeListsItsPassedTeamsAndOpensOne() {
        val admin = doctor("钱医生")
        team("卒中一组", admin)
        val rehab = team("康复组", admin)
        team("待审核组", admin, approveStatus = 0)
        team("别院团队", admin, hospital = "上海华山医院")
        doctor("孙医生")
        // Replaces the hospital list so that searching 天坛 matches exactly one entry, the hospital
        // with id 7.
        server.account.hospitals.clear()
        server.account.hospitals += listOf(Hospital("7", "北京天坛医院"), Hospital("8", "上海华山医院"))

        open<HospitalSelectActivity>("/account/HospitalSelectActivity", mapOf("isHome" to true)).onActivity { activity ->
            activity.findViewById<EditText>(R.id.et_hospital).setText("天坛")
            val list = activity.findViewById<RecyclerView>(R.id.rv_search_result)
            settle { (list.adapter as SearchAdapter).data.size == 1 }
            // layOut has to run before there are view holders to click.
            layOut(list)
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        }
        // With isHome true, picking a hospital starts the join page, carrying the hospital's name,
        // instead of returning a result.
        val join = started()
        assertEquals(JoinTeamActivity::class.java.name, join.component!!.className)
        assertEquals("北京天坛医院", join.getStringExtra("hospitalName"))
        ActivityScenario.launch<JoinTeamActivity>(join).onActivity { activity ->
            val texts = shown(activity)
            assertTrue(texts.containsAll(listOf("选择团队", "卒中一组", "康复组")))
            // The team in review and the team at the other hospital stay off the list; only passed
            // teams of the chosen hospital show.
            assertFalse("待审核组" in texts || "别院团队" in texts)
            click(activity, "康复组")
        }
        val details = started()
        assertEquals(TeamDetailsActivity::class.java.name, details.component!!.className)
        // The details page learns which team to show from the extra named hospitalId, which holds
        // the team's id as a string.
        assertEquals("${rehab.id}", details.getStringExtra("hospitalId"))
    }

    @Test
    fun aDoctorJoinsATeamFromItsDetailsAndIsToldItIsInReview() {
        val admin = doctor("李主任")
        val team = team("卒中一组", admin)
        val me = doctor("周医生")
        open<TeamDetailsActivity>("/home/TeamDetailsActivity", mapOf("hospitalId" to "${team.id}")).onActivity { activity ->
            val texts = shown(activity)
            assertTrue(texts.containsAll(listOf("团队详情", "卒中一组", "北京天坛医院", "卒中一组 的介绍", "李主任", "管理员")))
            // A doctor who is not a member sees no admin actions.
            assertFalse("修改介绍" in texts || "成员管理" in texts)
            click(activity, "加入团队")
        }
        // Joining adds a waiting row (status 0) for the logged-in doctor; it does not admit them.
        assertEquals(0, member(team, me)!!.approveStatus)
        val success = started()
        assertEquals(TeamSubmitSuccessActivity::class.java.name, success.component!!.className)
        ActivityScenario.launch<TeamSubmitSuccessActivity>(success).onActivity { activity ->
            activity.findViewById<View>(R.id.tv_back_main).performClick()
            assertEquals(MainActivity::class.java.name, started().component!!.className)
        }
    }

    @Test
    fun aMemberSeesNoJoinButtonAndAnAdminReachesTheTeamsPages() {
        val admin = doctor("吴主任")
        val member = doctor("郑医生")
        // The applicant is created inline, and because each doctor() logs in, the applicant is the
        // one logged in at this point; the switchTo calls below set the right user.
        val team = team("卒中二组", admin, members = listOf(member), applicants = listOf(doctor("冯医生")))

        switchTo(member)
        // isAlreadyIn true opens the member view, and what it offers then depends on the logged-in
        // doctor's role.
        open<TeamDetailsActivity>("/home/TeamDetailsActivity", mapOf("isAlreadyIn" to true, "hospitalId" to "${team.id}")).onActivity {
            val texts = shown(it)
            assertTrue(texts.containsAll(listOf("吴主任", "郑医生")))
            assertFalse("加入团队" in texts || "邀请新成员" in texts || "冯医生" in texts || "成员管理" in texts)
        }

        switchTo(admin)
        open<TeamDetailsActivity>("/home/TeamDetailsActivity", mapOf("isAlreadyIn" to true, "hospitalId" to "${team.id}")).onActivity {
            // The pending count is a text node of its own, 1 with a trailing space, and the rest
            // of the sentence is another.
            assertTrue(shown(it).containsAll(listOf("1 ", "位医生申请加入团队", "邀请新成员", "修改介绍", "成员管理")))
            // Each click starts one page and started() takes exactly that intent, so the four
            // checks read the intents in click order.
            fun opened(text: String): Intent { click(it, text); return started() }
            val invite = opened("邀请新成员")
            assertEquals(InvitingPatientActivity::class.java.name, invite.component!!.className)
            // The invite page gets the team as a DoctorEntity under teamInfo, and the editor gets
            // the profile under teamData.
            assertEquals(team.id, invite.getParcelableExtra<DoctorEntity>("teamInfo")!!.id)
            val edit = opened("修改介绍")
            assertEquals(TeamEditTextAreaActivity::class.java.name, edit.component!!.className)
            assertEquals(team.teamProfile, edit.getParcelableExtra<DoctorEntity>("teamData")!!.teamProfile)
            assertEquals(MemberManagementActivity::class.java.name, opened("成员管理").component!!.className)
            val audit = opened("位医生申请加入团队")
            assertEquals(AuditMemberActivity::class.java.name, audit.component!!.className)
            assertEquals("${team.id}", audit.getStringExtra("hospitalId"))
        }
    }

    @Test
    fun anAdminRemovesAMemberAndInvitesNewOnes() {
        val admin = doctor("陈主任")
        val leaving = doctor("褚医生")
        val staying = doctor("卫医生")
        val team = team("卒中三组", admin, members = listOf(leaving, staying), applicants = listOf(doctor("蒋医生")))
        switchTo(admin)
        open<MemberManagementActivity>("/home/MemberManagementActivity", mapOf("hospitalId" to "${team.id}")).onActivity {
            val texts = shown(it)
            assertTrue(texts.containsAll(listOf("成员管理", "1 ", "团队成员", "陈主任", "管理员", "褚医生", "卫医生")))
            assertFalse("蒋医生" in texts)
            tap(it, "移除医生团队成员") // the first member that is not the admin
            confirm()
            settle { member(team, leaving) == null }
            // The remaining names keep their order: the admin first, then the member who stayed.
            assertEquals(listOf("陈主任", "卫医生"), shown(it).filter { name -> name.endsWith("医生") || name.endsWith("主任") })

            // Adding a member opens the same invite page that the details page offers.
            click(it, "添加成员")
            val invite = started()
            assertEquals(InvitingPatientActivity::class.java.name, invite.component!!.className)
            assertEquals(team.id, invite.getParcelableExtra<DoctorEntity>("teamInfo")!!.id)
            click(it, "位医生申请加入团队")
            assertEquals(AuditMemberActivity::class.java.name, started().component!!.className)
        }
        assertEquals(null, member(team, leaving))
        // The member who stayed is untouched and still admitted.
        assertEquals(1, member(team, staying)!!.approveStatus)
    }

    @Test
    fun anAdminAgreesToOneJoinRequestAndRefusesAnother() {
        val admin = doctor("沈主任")
        val agreed = doctor("韩医生")
        val refused = doctor("杨医生")
        val team = team("卒中四组", admin, applicants = listOf(agreed, refused))
        switchTo(admin)
        open<AuditMemberActivity>("/home/AuditMemberActivity", mapOf("hospitalId" to "${team.id}")).onActivity {
            assertTrue(shown(it).containsAll(listOf("审核成员", "卒中四组", "共有 2 位医生申请加入团队", "韩医生", "杨医生")))
            // Agreeing needs no dialog; refusing needs confirm() before the status changes.
            click(it, "同意申请")
            settle { member(team, agreed)!!.approveStatus == 1 }
            click(it, "拒绝申请")
            confirm()
            settle { member(team, refused)!!.approveStatus == 2 }
            val texts = shown(it)
            // The header count falls from 2 to 0 and the empty state shows, since neither request
            // is waiting any more.
            assertTrue(texts.containsAll(listOf("共有 0 位医生申请加入团队", "暂无申请")))
        }
        assertEquals(1, member(team, agreed)!!.approveStatus)
        // A refused request makes no member: the team's details leave the doctor out.
        assertEquals(2, member(team, refused)!!.approveStatus)
        // Still logged in as the admin; the details page lists the agreed doctor but not the
        // refused one.
        open<TeamDetailsActivity>("/home/TeamDetailsActivity", mapOf("isAlreadyIn" to true, "hospitalId" to "${team.id}")).onActivity {
            val texts = shown(it)
            assertTrue("韩医生" in texts)
            assertFalse("杨医生" in texts)
        }
    }

    @Test
    fun theInvitationPagesShowTheQrCodesTheServerDraws() {
        val me = doctor("朱医生")
        val team = team("卒中五组", me)
        val teamInfo = DoctorEntity(id = team.id, teamName = team.teamName, hospitalName = team.hospitalName)
        // Waits until the view model has built the QR code URL, then returns it.
        fun qrCode(activity: InvitingPatientActivity): String {
            val vm = androidx.lifecycle.ViewModelProvider(activity)[InvitingViewModel::class.java]
            settle { vm.inputText.isNotEmpty() }
            return vm.inputText
        }
        // Fetches the URL and decodes the bytes, so the size checks run on the image the server
        // actually sends.
        fun drawn(url: String) = URL(url).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }

        open<InvitingPatientActivity>("/home/InvitingPatientActivity", mapOf("teamInfo" to teamInfo)).onActivity {
            val url = qrCode(it)
            // The team invite carries the inviter's id; the patient invite with type 2 points at
            // the doctor instead, with the type and team id as query parameters.
            assertEquals("${server.baseUrl}qrcode/team/${team.id}?inviter=$me", url)
            assertTrue(shown(it).containsAll(listOf("邀请成员", "卒中五组", "朱医生", "微信扫一扫，申请加入医生团队")))
            assertEquals(230, drawn(url).width)
        }
        open<InvitingPatientActivity>("/home/InvitingPatientActivity", mapOf("type" to "2", "teamInfo" to teamInfo)).onActivity {
            val url = qrCode(it)
            assertEquals("${server.baseUrl}qrcode/doctor/$me?type=2&teamId=${team.id}", url)
            assertTrue(shown(it).containsAll(listOf("邀请患者", "微信扫一扫，和我建立联系", "完成绑定后，患者将被该团队共同管理")))
            assertEquals(230, drawn(url).height)
        }
        // Removed from the team meanwhile: the server refuses the code and the page stops loading.
        home.members.removeIf { it.teamId == team.id && it.doctorId == me }
        open<InvitingPatientActivity>("/home/InvitingPatientActivity", mapOf("teamInfo" to teamInfo)).onActivity {
            val vm = androidx.lifecycle.ViewModelProvider(it)[InvitingViewModel::class.java]
            // With the membership row gone, the test only waits for the loading flag to drop; no
            // URL is expected.
            settle { !vm.loading }
            assertFalse(vm.loading)
        }
    }

    @Test
    fun anEditedIntroductionIsSavedAndTheDetailsShowIt() {
        val admin = doctor("秦主任")
        val team = team("卒中六组", admin)
        val details = open<TeamDetailsActivity>("/home/TeamDetailsActivity", mapOf("isAlreadyIn" to true, "hospitalId" to "${team.id}"))
        details.onActivity { shown(it); click(it, "修改介绍") }
        ActivityScenario.launch<TeamEditTextAreaActivity>(started()).onActivity { activity ->
            val text = activity.findViewById<EditText>(R.id.et_info)
            assertEquals("卒中六组 的介绍", text.text.toString())
            // Spaces on both sides, to show that the saved text is trimmed.
            text.setText("  24 小时卒中绿色通道  ")
            activity.findViewById<View>(R.id.btn_save).performClick()
            settle { activity.isFinishing }
            assertTrue(activity.isFinishing)
        }
        // This is the same Team object held in home.teams, so the server's edit shows up here.
        assertEquals("24 小时卒中绿色通道", team.teamProfile)
        // Going down to CREATED and back to RESUMED runs the stop and start callbacks, as
        // returning from the editor does, and the page then shows the edited text.
        details.moveToState(Lifecycle.State.CREATED).moveToState(Lifecycle.State.RESUMED) // back on the details page
        details.onActivity { assertTrue("24 小时卒中绿色通道" in shown(it)) }
    }

    @Test
    fun theDepartmentCentreShowsItsMembersAndOpensAPack() {
        val colleague = doctor("尤医生")
        val me = doctor("许医生")
        // Department 1 with one service pack, id 71, and both doctors as members, the logged-in
        // one listed first.
        home.departments[1] = Department(1, "神经内科", "卒中诊治与康复", listOf(ServicePack(71, "", "卒中康复服务包")),
            listOf(me, colleague))
        open<DepartmentInfoActivity>("/department/DepartmentInfoActivity").onActivity {
            assertTrue(shown(it).containsAll(listOf("神经内科", "团队介绍", "卒中诊治与康复", "团队成员", "服务包", "许医生", "尤医生")))
            // The pack's name is only clicked after switching to the packs tab.
            click(it, "服务包")
            shown(it)
            click(it, "卒中康复服务包")
            val pack = started()
            assertEquals(MedWebViewActivity::class.java.name, pack.component!!.className)
            // The web page gets the pack URL built from the pack id as a string.
            assertEquals(UrlConfig.servicePackUrl("71"), pack.getStringExtra("url"))
        }
    }
}
