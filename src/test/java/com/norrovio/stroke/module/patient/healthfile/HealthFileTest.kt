package com.norrovio.stroke.module.patient.healthfile

import android.app.Activity
import android.content.Intent
import appserver.AppServer
import com.norrovio.stroke.module.patient.PatientListTest.Companion.bind
import com.norrovio.stroke.module.patient.PatientListTest.Companion.click
import com.norrovio.stroke.module.patient.PatientListTest.Companion.login
import com.norrovio.stroke.module.patient.PatientListTest.Companion.shown
import com.norrovio.stroke.module.webview.MedWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The health file (I1–I3): the patient's page with the follow-up records, the medication page, the visits. */
@RunWith(RobolectricTestRunner::class)
class HealthFileTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppServer.shared
        }
    }

    private fun <T : Activity> open(type: Class<T>, patientId: String): T =
        Robolectric.buildActivity(type, Intent(RuntimeEnvironment.getApplication(), type).putExtra("patientId", patientId))
            .setup().get()

    private fun followUp(id: Long, name: String, type: Int, status: Int) = mapOf("id" to id, "questionnaireId" to 1,
        "questionnaireName" to name, "questionnaireType" to type, "reviewStatus" to status, "gmtCreate" to "2024-03-01 10:00:00",
        "sendDate" to "2024-03-01", "submitDate" to "2024-03-02")

    @Test
    fun theHealthFileShowsThePatientAndTheirFollowUpsAndOpensACompletedOneForFeedback() {
        val patient = bind(login(), "赵六", gender = 1, age = 66)
        patient.followUps += listOf(followUp(71, "卒中随访问卷", 4, 2), followUp(72, "康复随访问卷", 5, 1),
            followUp(73, "筛查问卷", 1, 2))

        val activity = open(HealthFileActivity::class.java, patient.id)
        val shown = shown(activity)
        assertTrue(shown.toString(), "赵六" in shown && "男  66" in shown)
        // Only the follow-up questionnaires (types 4 and 5) are listed, with their states.
        assertTrue(shown.toString(), "卒中随访问卷" in shown && "已完成" in shown && "康复随访问卷" in shown && "未填写" in shown)
        assertFalse(shown.toString(), "筛查问卷" in shown)

        // A completed follow-up opens the H5 page with the doctor's feedback panel.
        click(activity, "卒中随访问卷")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MedWebViewActivity::class.java.name, started.component!!.className)
        assertEquals("71", started.getStringExtra("patientId"))
        assertTrue(started.getBooleanExtra("isShow", false) && started.getBooleanExtra("isFollowUp", false))
    }

    @Test
    fun theMedicationPageShowsTheDrugsAndNoneWhereThereAreNone() {
        val patient = bind(login(), "钱七")
        patient.drug = mapOf("antiplateletList" to listOf("阿司匹林", "氯吡格雷"))

        val shown = shown(open(HealthFileDrugRecordActivity::class.java, patient.id))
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
}
