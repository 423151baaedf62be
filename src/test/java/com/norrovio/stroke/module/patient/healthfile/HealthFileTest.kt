/*
 * Opens the health-file pages on a patient from PatientListTest's bind, with follow-ups, drugs,
 * visits and reports attached to that patient's server record, and reads them through shown. open
 * passes the patient id as the "patientId" extra that every page here reads. records hosts the
 * diagnosis composable in a bare ComponentActivity, clicks the link beside a row's label, follows
 * the started intent to a list page, clicks an entry there and opens the detail page from the next
 * intent. Each step waits on the looper, because the data and the routed starts arrive from other
 * threads.
 */
package com.norrovio.stroke.module.patient.healthfile

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.norrovio.stroke.module.patient.PatientListTest.Companion.bind
import com.norrovio.stroke.module.patient.PatientListTest.Companion.click
import com.norrovio.stroke.module.patient.PatientListTest.Companion.login
import com.norrovio.stroke.module.patient.PatientListTest.Companion.nextStarted
import com.norrovio.stroke.module.patient.PatientListTest.Companion.shown
import com.norrovio.stroke.module.webview.MedWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The health file: the patient's page with the follow-up records, the medication page, the visits, the
 * inspection and physical-exam records. */
@RunWith(RobolectricTestRunner::class)
class HealthFileTest {

    /**
     * setup() takes the activity through create, start and resume before the test reads it.
     */
    private fun <T : Activity> open(type: Class<T>, patientId: String): T =
        Robolectric.buildActivity(type, Intent(RuntimeEnvironment.getApplication(), type).putExtra("patientId", patientId))
            .setup().get()

    /**
     * Builds one follow-up item in the shape the page parses. Only the id, name, type and review
     * status vary between calls.
     */
    private fun followUp(id: Long, name: String, type: Int, status: Int) = mapOf("id" to id, "questionnaireId" to 1,
        "questionnaireName" to name, "questionnaireType" to type, "reviewStatus" to status, "gmtCreate" to "2024-03-01 10:00:00",
        "sendDate" to "2024-03-01", "submitDate" to "2024-03-02")

    @Test
    fun theHealthFileShowsThePatientAndTheirFollowUpsAndOpensACompletedOneForFeedback() {
        val patient = bind(login(), "赵六", gender = 1, age = 66)
        // Types 4, 5 and 1 with review statuses 2, 1 and 2. Only the first two are follow-ups, and
        // they are listed with different states.
        patient.followUps += listOf(followUp(71, "卒中随访问卷", 4, 2), followUp(72, "康复随访问卷", 5, 1),
            followUp(73, "筛查问卷", 1, 2))

        val activity = open(HealthFileActivity::class.java, patient.id)
        val shown = shown(activity)
        // The name, then gender and age on one line joined by two spaces, for a patient bound with
        // gender 1 and age 66.
        assertTrue(shown.toString(), "赵六" in shown && "男  66" in shown)
        // Only the follow-up questionnaires (types 4 and 5) are listed, with their states.
        assertTrue(shown.toString(), "卒中随访问卷" in shown && "已完成" in shown && "康复随访问卷" in shown && "未填写" in shown)
        assertFalse(shown.toString(), "筛查问卷" in shown)

        // A completed follow-up opens the H5 page with the doctor's feedback panel.
        click(activity, "卒中随访问卷")
        // This intent is read from the activity itself, because the page starts it during the
        // click rather than from another thread.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MedWebViewActivity::class.java.name, started.component!!.className)
        // The follow-up's id, 71, travels under the "patientId" key.
        assertEquals("71", started.getStringExtra("patientId"))
        assertTrue(started.getBooleanExtra("isShow", false) && started.getBooleanExtra("isFollowUp", false))
    }

    @Test
    fun theMedicationPageShowsTheDrugsAndNoneWhereThereAreNone() {
        val patient = bind(login(), "钱七")
        patient.drug = mapOf("antiplateletList" to listOf("阿司匹林", "氯吡格雷"))

        val shown = shown(open(HealthFileDrugRecordActivity::class.java, patient.id))
        // Only the antiplatelet list is filled, so both of its drugs show and an empty category
        // shows "无".
        assertTrue(shown.toString(), "阿司匹林" in shown && "氯吡格雷" in shown && "无" in shown)
    }

    @Test
    fun theHospitalVisitListShowsThePatientsVisits() {
        val patient = bind(login(), "孙八")
        patient.hospitalVisits += mapOf("id" to "hv1", "hospitalName" to "第一人民医院", "departmentName" to "神经内科",
            "gmtCreate" to "2024-03-02 09:00:00")

        val shown = shown(open(HealthFileHospitalVisitListActivity::class.java, patient.id))
        assertTrue(shown.toString(), "第一人民医院" in shown && "神经内科" in shown)
    }

    /** From the health file's records block (its diagnosis tab, HealthFileDiagnoseInfo, which no page of the app
     * shows: see the README) of [patientId], the row [label]'s list page, whose record [first] is opened; the
     * list's and the record's texts. */
    private fun records(patientId: String, label: String, list: Class<out Activity>, detail: Class<out Activity>, first: String):
        Pair<List<String>, List<String>> {
        // The composable has no page of its own, so a bare ComponentActivity hosts it.
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val model = ViewModelProvider(host)[HealthFileViewModel::class.java]
        // The detail request is made before the content is set. shown then runs the looper until
        // patientDetail is filled and the block composes.
        model.getPatientDetailInfo(patientId)
        host.setContent { HealthFileDiagnoseInfo(model.patientDetail) }
        shown(host)
        // The row's "查看 >" is the node after its label.
        fun row(n: SemanticsNode): SemanticsNode? = n.children.indexOfFirst { label in it.config.getOrNull(SemanticsProperties.Text)
            .orEmpty().map { t -> t.text } }.let { if (it >= 0) n.children[it + 1] else n.children.firstNotNullOfOrNull(::row) }
        // Depth-first search of the view tree for the Compose host, or null if there is none.
        fun compose(v: View): ViewRootForTest? = v as? ViewRootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { compose(g.getChildAt(it)) } }
        row(compose(host.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The routed start comes from another thread, so nextStarted waits for it. The !! fails
        // the test if nothing starts.
        val listIntent = nextStarted()!!
        assertEquals(list.name, listIntent.component!!.className)
        val listPage = Robolectric.buildActivity(list, listIntent).setup().get()
        val listed = shown(listPage)
        click(listPage, first)
        val detailIntent = nextStarted()!!
        assertEquals(detail.name, detailIntent.component!!.className)
        // The list's texts and the detail page's texts, both read after the server has answered.
        return listed to shown(Robolectric.buildActivity(detail, detailIntent).setup().get())
    }

    @Test
    fun theInspectionRecordsOpenFromTheHealthFileAndShowTheChosenReport() {
        val patient = bind(login(), "周一")
        patient.inspections += mapOf("id" to "in1", "gmtCreate" to "2024-03-03 10:00:00", "hospitalName" to "第一人民医院",
            "reportType" to "血常规", "inspectionDate" to "2024-03-02", "reportDescription" to "白细胞正常",
            "inspectionUrls" to emptyList<String>())
        // The row opens for a patient with hospital visits too, as the records' block has it.
        patient.hospitalVisits += mapOf("id" to "hv2", "hospitalName" to "第一人民医院", "gmtCreate" to "2024-03-02 09:00:00")
        val (listed, record) = records(patient.id, "检查检验记录", HealthFileInspectionListActivity::class.java,
            HealthFileInspectionDetailActivity::class.java, "第一人民医院")
        // The list row shows the record's creation time and report type, and the detail page shows
        // its date and description.
        assertTrue(listed.toString(), "2024-03-03 10:00:00" in listed && "血常规" in listed)
        assertTrue(record.toString(), "血常规" in record && "2024-03-02" in record && "白细胞正常" in record)
    }

    @Test
    fun thePhysicalExamRecordsOpenFromTheHealthFileAndShowTheChosenReport() {
        val patient = bind(login(), "吴二")
        patient.examinations += mapOf("id" to "pe1", "gmtCreate" to "2024-04-01 08:00:00", "reportName" to "年度体检",
            "physicalExaminationDate" to "2024-03-30", "medicalReportUrls" to emptyList<String>())
        val (listed, record) = records(patient.id, "体检记录", HealthFileBodyInspectionListActivity::class.java,
            HealthFileBodyInspectionDetailActivity::class.java, "年度体检")
        // The list shows the creation time and report name, and the detail page shows the
        // examination date.
        assertTrue(listed.toString(), "2024-04-01 08:00:00" in listed && "年度体检" in listed)
        assertTrue(record.toString(), "年度体检" in record && "2024-03-30" in record)
    }
}
