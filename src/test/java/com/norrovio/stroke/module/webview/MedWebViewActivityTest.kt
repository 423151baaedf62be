package com.norrovio.stroke.module.webview

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import appserver.AppServer
import com.norrovio.stroke.StartRun.Companion.settle
import com.norrovio.stroke.module.patient.PatientListTest.Companion.bind
import com.norrovio.stroke.module.patient.PatientListTest.Companion.login
import com.zettayotta.doctorcamp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The H5 page with the doctor's feedback (G5): a follow-up's feedback, or a monthly report's two. */
@RunWith(RobolectricTestRunner::class)
class MedWebViewActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppServer.shared
        }
    }

    private fun open(recordId: String, isFollowUp: Boolean): MedWebViewActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MedWebViewActivity::class.java)
            .putExtra("url", "${AppServer.shared.baseUrl}h5/$recordId").putExtra("patientId", recordId)
            .putExtra("isShow", true).putExtra("isFollowUp", isFollowUp)
        return Robolectric.buildActivity(MedWebViewActivity::class.java, intent).setup().get().also { settle() }
    }

    private fun MedWebViewActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    @Test
    fun aFollowUpFeedbackIsSentOnceWrittenAndThePanelCloses() {
        val patient = bind(login(), "周九")
        patient.followUps += mapOf("id" to 81L, "questionnaireType" to 4, "reviewStatus" to 2)
        val page = open("81", isFollowUp = true)
        val send = page.findViewById<Button>(R.id.btn_send)
        assertEquals("保存并发送患者", send.text.toString())
        assertEquals(View.GONE, page.findViewById<View>(R.id.cl_peril_edit_info).visibility)

        // Blanks do not count: the button waits for a character that is not a space.
        page.type(R.id.follow_up_et_info, "   ")
        assertFalse(send.isEnabled)
        page.type(R.id.follow_up_et_info, " 按时复诊 ")
        assertTrue(send.isEnabled)
        assertEquals("4/150", page.findViewById<TextView>(R.id.follow_up_tv_text_num).text.toString())

        send.performClick()
        settle()
        assertEquals("按时复诊", patient.followUps.single()["feedbackContent"])
        assertEquals(4, patient.followUps.single()["reviewStatus"])
        assertEquals(View.GONE, page.findViewById<View>(R.id.ll_team_to_do).visibility)
    }

    @Test
    fun aMonthlyReportNeedsBothFeedbacksAndKeepsThePanelWhenTheServerRefuses() {
        val patient = bind(login(), "吴十")
        patient.monthlyReports += mapOf("id" to "m1")
        val page = open("m1", isFollowUp = false)
        val send = page.findViewById<Button>(R.id.btn_send)
        assertEquals("保存", send.text.toString())

        page.type(R.id.peril_et_info, "血压偏高")
        assertFalse(send.isEnabled)
        page.type(R.id.medication_et_info, "继续服药")
        assertTrue(send.isEnabled)
        send.performClick()
        settle()
        assertEquals("血压偏高", patient.monthlyReports.single()["perilFeedback"])
        assertEquals("继续服药", patient.monthlyReports.single()["medicationFeedback"])

        // A report the server does not hold for this doctor: the panel stays for another try.
        val other = open("m404", isFollowUp = false)
        other.type(R.id.peril_et_info, "a")
        other.type(R.id.medication_et_info, "b")
        other.findViewById<Button>(R.id.btn_send).performClick()
        settle()
        assertEquals(View.VISIBLE, other.findViewById<View>(R.id.ll_team_to_do).visibility)
    }
}
