/*
 * Tests the follow-up and risk-factor pages, and the PatientViewModel calls behind them, with
 * patients, follow-ups and monthly reports bound in the shared server. Most tests build an
 * activity from a plain intent and read its texts. The feedback test follows a row tap into
 * MedWebViewActivity and waits until the server's follow-up record holds the text. history opens a
 * page, taps its history entry and builds the activity that tap started, so both feedback-history
 * tests share one path.
 */
package com.norrovio.stroke.module.home.followupvisit

import android.content.Intent
import appserver.AppServer
import com.norrovio.stroke.module.home.riskfactormanagement.RiskFactorManagementActivity
import android.app.Activity
import android.view.View
import android.widget.EditText
import com.norrovio.stroke.module.webview.MedWebViewActivity
import com.zettayotta.doctorcamp.R
import com.norrovio.stroke.module.home.riskfactormanagement.MonthlyReportFeedbackHistoryActivity
import com.norrovio.stroke.module.patient.PatientListTest.Companion.bind
import com.norrovio.stroke.module.patient.PatientListTest.Companion.click
import com.norrovio.stroke.module.patient.PatientListTest.Companion.login
import com.norrovio.stroke.module.patient.PatientListTest.Companion.shown
import com.norrovio.stroke.module.patient.PatientListTest.Companion.waitFor
import com.norrovio.stroke.module.patient.PatientViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Follow-up intervention and risk-factor management: who waits for a reminder or for feedback; their
 * feedback histories: who has had it. */
@RunWith(RobolectricTestRunner::class)
class FollowUpVisitActivityTest {

    @Test
    fun theFollowUpPageListsThePatientsWhoseFollowUpIsNotFilledIn() {
        val me = login()
        // reviewStatus 1 waits for a reminder and is listed; status 2 waits for feedback and
        // belongs on the other tab.
        bind(me, "未填患者").followUps += mapOf("id" to 91L, "questionnaireType" to 4, "reviewStatus" to 1, "sendDate" to "2024-05-01")
        bind(me, "待反馈患者").followUps += mapOf("id" to 92L, "questionnaireType" to 4, "reviewStatus" to 2)

        val type = FollowUpVisitActivity::class.java
        val shown = shown(Robolectric.buildActivity(type, Intent(RuntimeEnvironment.getApplication(), type)).setup().get())
        assertTrue(shown.toString(), "随访待提醒" in shown && "未填患者" in shown && "随访日期：2024-05-01" in shown)
        assertFalse(shown.toString(), "待反馈患者" in shown)
    }

    @Test
    fun feedbackWrittenFromAWaitingFollowUpsRowIsSavedOnThatFollowUp() {
        val patient = bind(login(), "待反馈患者")
        patient.followUps += mapOf("id" to 95L, "questionnaireType" to 4, "reviewStatus" to 2)
        val type = FollowUpVisitActivity::class.java
        val page = Robolectric.buildActivity(type, Intent(RuntimeEnvironment.getApplication(), type)).setup().get()
        shown(page)
        // The second tab lists status-2 follow-ups, and a row there opens the feedback page for a
        // result.
        click(page, "随访待反馈")
        assertTrue("待反馈患者" in shown(page))
        click(page, "待反馈患者")

        // The web page is built from the intent started for result, so it carries the follow-up
        // being answered.
        val web = Robolectric.buildActivity(MedWebViewActivity::class.java, shadowOf(page).nextStartedActivityForResult.intent).setup().get()
        web.findViewById<EditText>(R.id.follow_up_et_info).setText("按时服药")
        web.findViewById<View>(R.id.btn_send).performClick()
        // Sending stores the text on the patient's single follow-up on the server, and waitFor
        // polls until the key appears.
        waitFor { "feedbackContent" in patient.followUps.single() }
        assertEquals("按时服药", patient.followUps.single()["feedbackContent"])
    }

    @Test
    fun theRiskPageListsTheMonthlyReportsWaitingForFeedback() {
        val me = login()
        bind(me, "月报患者").monthlyReports += mapOf("id" to "r1")
        // perilFeedback marks a report as answered, so only the first patient waits for feedback.
        bind(me, "已反馈患者").monthlyReports += mapOf("id" to "r2", "perilFeedback" to "注意血压")
        val vm = PatientViewModel()

        // The view model is driven directly; its second-tab state should list only the report
        // without perilFeedback.
        vm.loadMonthlyReportList("1", 0, 0, 0, "", "", emptyList(), emptyList(), 2, "", true, "")
        waitFor { vm.followUpSecondState.value.patients.isNotEmpty() }
        assertEquals(listOf("月报患者"), vm.followUpSecondState.value.patients.map { it.name })

        val type = RiskFactorManagementActivity::class.java
        val shown = shown(Robolectric.buildActivity(type, Intent(RuntimeEnvironment.getApplication(), type)).setup().get())
        assertTrue(shown.toString(), "危险因素待提醒" in shown && "健康月报待反馈" in shown)
        // The first tab: the patients whose records have lapsed for a week or more.
        assertTrue(shown.toString(), "月报患者" in shown && shown.any { it.startsWith("危险因素未记录：") })
    }

    @Test
    fun aReminderGoesToTheChosenPatientsAndNeedsOne() {
        val me = login()
        val patient = bind(me, "提醒患者")
        val vm = PatientViewModel()

        // With an empty patient list, the call waits until the live data's state is no longer 1,
        // and no reminder is recorded.
        vm.sendRemindMessage(emptyList(), "", 2, "", true)
        waitFor { vm.sendRemindMsgLiveData.value?.state != 1 }
        assertTrue(AppServer.shared.patients.reminders.none { it.first == patient.id })
        vm.sendRemindMessage(listOf(patient.id), "", 2, "", true)
        waitFor { AppServer.shared.patients.reminders.any { it.first == patient.id } }
        // The server records each reminder as the patient's id paired with the type passed, here
        // 2.
        assertEquals(patient.id to 2, AppServer.shared.patients.reminders.last())
    }

    /** Opens [type] as the app does, taps its "反馈历史" and gives the texts of the page that opens. */
    private fun history(type: Class<out Activity>, opens: Class<out Activity>): List<String> {
        val app = RuntimeEnvironment.getApplication()
        val page = Robolectric.buildActivity(type, Intent(app, type)).setup().get()
        shown(page)
        click(page, "反馈历史")
        // The history page must get isPersonal true from the page that opened it.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(opens.name, intent.component!!.className)
        assertTrue(intent.getBooleanExtra("isPersonal", false))
        return shown(Robolectric.buildActivity(opens, intent).setup().get())
    }

    @Test
    fun theFollowUpHistoryListsThePatientsWhoseFollowUpWasAnswered() {
        val me = login()
        bind(me, "已答复患者").followUps += mapOf("id" to 93L, "questionnaireType" to 4, "reviewStatus" to 4,
            "feedbackDoctorName" to "王大夫", "feedbackDate" to "2024-05-07 09:00:00")
        bind(me, "仍待反馈").followUps += mapOf("id" to 94L, "questionnaireType" to 4, "reviewStatus" to 2)

        val shown = history(FollowUpVisitActivity::class.java, FeedbackHistoryActivity::class.java)
        assertTrue(shown.toString(), "随访反馈历史" in shown && "已答复患者" in shown)
        assertTrue(shown.toString(), "反馈医生：王大夫" in shown && "反馈时间：2024-05-07 09:00:00" in shown)
        // Status 2 is not yet answered, so that patient stays off the history.
        assertFalse(shown.toString(), "仍待反馈" in shown)
    }

    @Test
    fun theMonthlyReportHistoryListsTheAnsweredReports() {
        val me = login()
        bind(me, "月报已答").monthlyReports += mapOf("id" to "r3", "perilFeedback" to "控制血糖", "gmtCreate" to "2024-05-06 08:00:00")
        bind(me, "月报未答").monthlyReports += mapOf("id" to "r4")

        val shown = history(RiskFactorManagementActivity::class.java, MonthlyReportFeedbackHistoryActivity::class.java)
        // The row's date is the report's, not the patient's binding time.
        assertTrue(shown.toString(), "月报反馈记录" in shown && "月报已答" in shown && "健康月报：2024-05-06 08:00:00" in shown)
        // A report without perilFeedback counts as unanswered and stays off the history.
        assertFalse(shown.toString(), "月报未答" in shown)
    }
}
