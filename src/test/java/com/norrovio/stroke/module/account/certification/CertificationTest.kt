/*
 * Launches the certification activities one at a time against the shared AppServer. Each test
 * first logs a doctor in through login, which finds or registers the doctor, lets the test change
 * its fields, opens a session on the server and writes the same token into UserControl. Screens
 * are driven by finding views, setting text and clicking, then waiting in settle until the
 * server's answer has been applied. Dialogs and bottom sheets are found through ShadowDialog or
 * the fragment manager. Outcomes are read three ways: the doctor record on the server, the
 * activity result through ActivityScenario, and the next started activity from the shadows.
 */
package com.norrovio.stroke.module.account.certification

import com.dalbebex.im.uikit.business.session.activity.P2PMessageActivityTest.Companion.settle
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import appserver.AppServer
import appserver.Cert
import appserver.Doctor
import appserver.FailReason
import appserver.Hospital
import appserver.Office
import appserver.Session
import com.dalbebex.comm.entity.DoctorCertEntity
import com.dalbebex.comm.entity.UserEntity
import com.dalbebex.comm.user.UserControl
import com.norrovio.stroke.module.account.certification.adapter.SearchAdapter
import com.norrovio.stroke.module.account.entity.HospitalData
import com.norrovio.stroke.module.patient.PatientListTest.Companion.layOut
import com.zettayotta.doctorcamp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The doctor's certification screens against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CertificationTest {

    private val server = AppServer.shared
    private val app get() = RuntimeEnvironment.getApplication()

    /** A doctor logged into the app with a server session. */
    private fun login(phone: String, setUp: Doctor.() -> Unit = {}): Doctor {
        // Reuses a doctor already stored for this phone, so logging the same number in again keeps
        // its data. setUp runs on the doctor before the session is made.
        val doctor = (server.store.doctorByPhone(phone) ?: server.store.register(phone)).apply(setUp)
        val token = "token-$phone"
        // Long.MAX_VALUE as the expiry keeps the session valid for the whole test. The token is
        // built from the phone, so a repeat login of the same phone overwrites its own session
        // entry.
        server.store.sessions[token] = Session(server.store.accountIds.getValue(doctor.id), doctor.id, Long.MAX_VALUE)
        // The user is cleared before the update, so nothing from an earlier login in the same test
        // carries over.
        UserControl.instance.clearUser()
        UserControl.instance.updateUserInfo(UserEntity(id = doctor.id, phone = phone, token = token), true, token, doctor.id)
        return doctor
    }

    private fun <A : Activity> launch(intent: Intent): ActivityScenario<A> =
        ActivityScenario.launchActivityForResult<A>(intent).also { settle() }

    /**
     * Reading nextStartedActivity removes that entry, so each call sees the following start.
     */
    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    @Test
    fun aRejectedDoctorSeesTheDistinctReasonsAndIsOfferedToEditThem() {
        // The reason with type 6 appears twice. The tip expected below names each text once, in
        // the order first met, so duplicate reasons are shown a single time.
        val doctor = login("13700000001") {
            authStatus = 4
            failReasonList = listOf(FailReason("1", id, 6, "执业证书模糊"), FailReason("2", id, 8, "职称证书缺页"),
                FailReason("3", id, 6, "执业证书模糊"))
        }
        launch<CertificateTransitionActivity>(Intent(app, CertificateTransitionActivity::class.java)).onActivity { activity ->
            settle { activity.findViewById<TextView>(R.id.tv_title).text == "审核未通过" }
            assertEquals("您上传的【执业证书模糊】和【职称证书缺页】不符合规定，请查看具体原因之后，重新上传",
                activity.findViewById<TextView>(R.id.tv_tip).text.toString())
            // The status read from the server is copied into UserControl, while the server's own
            // record stays at 4.
            assertEquals(4, UserControl.instance.getAuthStatus())

            assertEquals("修改认证资料", activity.findViewById<TextView>(R.id.btn_next).text.toString())
        }
        assertEquals(4, doctor.authStatus)
    }

    @Test
    fun theBasicInfoIsCheckedAndSavedThenTheLicencePageOpens() {
        // A stored name with an unverified ID is not written into the field.
        val doctor = login("13700000002") {
            // Hospital and title are already set but the department is not, so after typing the
            // name and ID only the department remains to pick.
            name = "旧名"; hospitalId = "h1"; hospitalName = "北京天坛医院"; title = "主治医师"
        }
        // The department tree is replaced with one parent holding one child, so position 0 of the
        // second list is that child.
        server.account.offices.clear()
        server.account.offices += Office("d0", "内科", listOf(Office("d1", "神经内科")))
        launch<PersonalBasicInfoActivity>(Intent(app, PersonalBasicInfoActivity::class.java)).onActivity { activity ->
            settle { activity.findViewById<TextView>(R.id.tv_hospital).text.isNotEmpty() }
            val next = activity.findViewById<View>(R.id.btn_next)
            // The pickers fill their rows, so an empty one (the department here) can be tapped.
            listOf(R.id.tv_hospital, R.id.tv_office, R.id.tv_technical).forEach { assertTrue(activity.findViewById<View>(it).width > 0) }
            activity.findViewById<EditText>(R.id.et_name).setText("张医生")
            // Digits typed with spaces inside the first group are regrouped, the cursor kept within the text.
            activity.findViewById<EditText>(R.id.et_id_num).setText("1 1 0 1 0 5")
            assertEquals("110105", activity.findViewById<EditText>(R.id.et_id_num).text.toString())
            // An eighteen-character ID ending in lower-case x is taken by the field, but the
            // button stays off while the department is empty. The server later holds it with the x
            // upper-cased.
            activity.findViewById<EditText>(R.id.et_id_num).setText("11010519491231002x")
            assertFalse(next.isEnabled)

            // The department sheet: 内科 opens with its sub-departments beside it.
            activity.findViewById<View>(R.id.tv_office).performClick()
            // A lambda rather than a value, since the sheet appears asynchronously and each call
            // searches the shown dialogs again.
            val second = { ShadowDialog.getShownDialogs().firstNotNullOfOrNull { it.findViewById<RecyclerView?>(R.id.rv_office_second) } }
            settle { second() != null }
            // The list is measured and laid out by hand at 540 by 1080 so that it binds its rows.
            // Without that, findViewHolderForAdapterPosition(0) finds no holder to click.
            second()!!.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY))
            second()!!.layout(0, 0, 540, 1080)
            second()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            assertEquals("神经内科", activity.findViewById<TextView>(R.id.tv_office).text.toString())
            assertTrue(next.isEnabled)

            // next saves the basic info and starts the licence page for result. The start is kept
            // in licence, because reading it from the shadow removes it.
            next.performClick()
            var licence: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
            settle { shadowOf(activity).nextStartedActivityForResult?.also { licence = it } != null }
            licence!!
            assertEquals(PersonalLicenseInfoActivity::class.java.name, licence!!.intent.component!!.className)
            assertEquals(1101, licence!!.requestCode)
            // The licence page receives the edited user as a parcel, so it already has the new
            // name.
            assertEquals("张医生", licence!!.intent.getParcelableExtra<UserEntity>("userEntity")!!.name)
        }
        // The server record shows what the save sent: the typed name, the ID with its x
        // upper-cased, and the picked department.
        assertEquals("张医生", doctor.name)
        assertEquals("11010519491231002X", doctor.idcard)
        assertEquals("神经内科", doctor.deptName)
    }

    @Test
    fun anIdNumberHeldByAnotherAccountShowsThatAccountsPhone() {
        // Another account is set up holding this ID number. The second login then replaces it in
        // UserControl, so the screen acts for 13700000003.
        login("13700000099") { idcard = "110105194912310021"; idcardStatus = 1 }
        val doctor = login("13700000003") {
            // Every picker field is filled in advance, so only the name and ID need typing before
            // next.
            hospitalId = "h1"; hospitalName = "北京天坛医院"; deptId = "d1"; deptName = "神经内科"; title = "主治医师"
        }
        launch<PersonalBasicInfoActivity>(Intent(app, PersonalBasicInfoActivity::class.java)).onActivity { activity ->
            settle { activity.findViewById<TextView>(R.id.tv_hospital).text.isNotEmpty() }
            activity.findViewById<EditText>(R.id.et_name).setText("李医生")
            activity.findViewById<EditText>(R.id.et_id_num).setText("110105194912310021")
            activity.findViewById<View>(R.id.btn_next).performClick()
            val title = { ShadowDialog.getShownDialogs().firstNotNullOfOrNull { it.findViewById<TextView?>(R.id.tv_title_new) } }
            settle { title() != null }
            assertEquals("您的身份证号已被13700000099\n手机号注册", title()!!.text.toString())
            // No start for result is recorded, so the licence page does not open when the ID is
            // taken, and this doctor's idcardStatus stays 0.
            assertEquals(null, shadowOf(activity).nextStartedActivityForResult)
        }
        assertEquals(0, doctor.idcardStatus)
    }

    @Test
    fun aHospitalFoundByNameIsHandedBackToTheCaller() {
        login("13700000004")
        // Two of the three hospital names contain 北京, so the search yields two results and
        // position 1 is the second match, 北京宣武医院.
        server.account.hospitals.clear()
        server.account.hospitals += listOf(Hospital("h1", "北京天坛医院"), Hospital("h2", "上海华山医院"), Hospital("h3", "北京宣武医院"))
        val scenario = launch<HospitalSelectActivity>(Intent(app, HospitalSelectActivity::class.java))
        scenario.onActivity { activity ->
            activity.findViewById<EditText>(R.id.et_hospital).setText("北京")
            val list = activity.findViewById<RecyclerView>(R.id.rv_search_result)
            settle { (list.adapter as SearchAdapter).data.size == 2 }
            // Below the hospitals, the way to the hotline for one not listed.
            assertEquals("找不到医院？联系客服添加", (list.adapter as SearchAdapter).footerLayout!!.findViewById<TextView>(R.id.tv_add).text.toString())
            // layOut gives the list a size so its rows are bound before the click.
            layOut(list)
            list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        }
        // The picked hospital comes back as the activity result, with code 1003 and the
        // HospitalData parcel under hospital.
        assertEquals(1003, scenario.result.resultCode)
        assertEquals("北京宣武医院", scenario.result.resultData.getParcelableExtra<HospitalData>("hospital")!!.name)
    }

    @Test
    fun theLicencePageSubmitsTheCertificatesForReview() {
        val doctor = login("13700000005") { idcardStatus = 1 }
        // The page is opened with a user that already has an avatar, expertise, introduction and
        // image URLs for certificate types 1, 2, 3, 5 and 6, and submit is expected to start
        // enabled.
        val user = UserEntity(id = doctor.id, doctorRole = 1, avatar = "http://127.0.0.1/a.png", expertise = "脑卒中", introduction = "从业十年",
            doctorCertList = arrayListOf(1, 2, 3, 5, 6).mapTo(ArrayList()) { DoctorCertEntity("", doctor.id, it, 0, "http://127.0.0.1/$it.png", 1) })
        val intent = Intent(app, PersonalLicenseInfoActivity::class.java).putExtra("userEntity", user)
        launch<PersonalLicenseInfoActivity>(intent).onActivity { activity ->
            val submit = activity.findViewById<View>(R.id.btn_submit)
            assertTrue(submit.isEnabled)
            // The certificate grids' add cells and the ID card slots show where to tap.
            assertTrue(activity.findViewById<android.widget.ImageView>(R.id.iv_credentials_none).drawable != null)
            assertTrue(activity.findViewById<View>(R.id.iv_id_card_emblem).background != null)
            // An uploaded side shows its delete button.
            listOf(R.id.iv_delete_id_card_person, R.id.iv_delete_id_card_emblem).forEach { assertTrue(activity.findViewById<android.widget.ImageView>(it).drawable != null) }
            // Each sample opens with its title (its views in the types the dialog binds).
            listOf(R.id.tv_certificate_example, R.id.tv_title_certificate_example).forEach { activity.findViewById<View>(it).performClick() }
            settle()
            assertEquals(listOf("《医师执业证书》示例", "《职称证书》示例"), activity.supportFragmentManager.fragments
                .filterIsInstance<com.dalbebex.comm.weiget.dialog.BottomDialog>().map { it.requireView().findViewById<TextView>(R.id.tv_title).text.toString() })
            // The avatar asks where the photo comes from.
            activity.findViewById<View>(R.id.layout_avatar).performClick()
            settle()
            val source = activity.supportFragmentManager.fragments.filterIsInstance<com.norrovio.stroke.module.account.certification.dialog.SelectImageTypeDialog>().single()
            assertEquals(listOf("拍照", "从相册选择"), listOf(R.id.tv_camera, R.id.tv_album).map { source.requireView().findViewById<TextView>(it).text.toString() })
            // An expertise of one space disables submit, so blank text counts as empty; real text
            // enables it again.
            activity.findViewById<EditText>(R.id.et_good_at).setText(" ")
            assertFalse(submit.isEnabled)
            activity.findViewById<EditText>(R.id.et_good_at).setText("脑卒中康复")

            submit.performClick()
            // Submit asks for confirmation in a dialog, and clicking its confirm view sends the
            // certificates.
            ShadowDialog.getShownDialogs().firstNotNullOf { it.findViewById<View?>(R.id.tv_confirm_new) }.performClick()
            var next: Intent? = null
            settle { nextStarted()?.also { next = it } != null }
            assertEquals(SubmitSuccessActivity::class.java.name, next!!.component!!.className)
        }
        // The server record shows status 2, the new expertise, and the five certificate types in
        // the order they were sent.
        assertEquals(2, doctor.authStatus)
        assertEquals("脑卒中康复", doctor.expertise)
        assertEquals(listOf(1, 2, 3, 5, 6), doctor.doctorCertList.map(Cert::certType))
    }

    @Test
    fun anEditedExpertiseIsSavedAndHandedBack() {
        val doctor = login("13700000006")
        // type_good_at selects the expertise mode of the text-area page, and the empty content
        // leaves save disabled.
        val intent = Intent(app, EditTextAreaActivity::class.java).putExtra("type", "type_good_at").putExtra("content", "")
        val scenario = launch<EditTextAreaActivity>(intent)
        scenario.onActivity { activity ->
            val save = activity.findViewById<View>(R.id.btn_save)
            assertFalse(save.isEnabled)
            activity.findViewById<EditText>(R.id.et_info).setText("  缺血性脑卒中  ")
            // Trace: the text has two spaces at each end around six characters and the counter
            // reads 6/200. The count is therefore of the trimmed text, against a limit of 200.
            assertEquals("6/200", activity.findViewById<TextView>(R.id.tv_text_num).text.toString())
            save.performClick()
            // Waits both for the server to hold the expertise and for the page to finish, so the
            // result is set before scenario.result is read.
            settle { doctor.expertise.isNotEmpty() && activity.isFinishing }
        }
        assertEquals("缺血性脑卒中", doctor.expertise)
        assertEquals(1001, scenario.result.resultCode)
        // The server and the returned result both hold the trimmed text.
        assertEquals("缺血性脑卒中", scenario.result.resultData.getStringExtra("content"))
    }

    @Test
    fun theSubmittedPageGoesBackToTheMainScreenUnderReview() {
        login("13700000007")
        launch<SubmitSuccessActivity>(Intent(app, SubmitSuccessActivity::class.java)).onActivity { activity ->
            activity.findViewById<View>(R.id.tv_back_main).performClick()
            var main: Intent? = null
            settle { nextStarted()?.also { main = it } != null }
            assertEquals("com.norrovio.stroke.module.start.MainActivity", main!!.component!!.className)
        }
        // login writes no auth status, so the 2 read here was set by this page after the scenario
        // ran.
        assertEquals(2, UserControl.instance.getAuthStatus())
    }
}
