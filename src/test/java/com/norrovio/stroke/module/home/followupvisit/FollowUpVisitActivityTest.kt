package com.norrovio.stroke.module.home.followupvisit

import android.content.Intent
import appserver.AppServer
import com.norrovio.stroke.module.home.riskfactormanagement.RiskFactorManagementActivity
import com.norrovio.stroke.module.patient.PatientListTest.Companion.bind
import com.norrovio.stroke.module.patient.PatientListTest.Companion.login
import com.norrovio.stroke.module.patient.PatientListTest.Companion.shown
import com.norrovio.stroke.module.patient.PatientListTest.Companion.waitFor
import com.norrovio.stroke.module.patient.PatientViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Follow-up intervention (G1) and risk-factor management (G3): who waits for a reminder or for feedback. */
@RunWith(RobolectricTestRunner::class)
class FollowUpVisitActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppServer.shared
        }
    }

    @Test
    fun theFollowUpPageListsThePatientsWhoseFollowUpIsNotFilledIn() {
        val me = login()
        bind(me, "未填患者").followUps += mapOf("id" to 91L, "questionnaireType" to 4, "reviewStatus" to 1)
        bind(me, "待反馈患者").followUps += mapOf("id" to 92L, "questionnaireType" to 4, "reviewStatus" to 2)

        val type = FollowUpVisitActivity::class.java
        val shown = shown(Robolectric.buildActivity(type, Intent(RuntimeEnvironment.getApplication(), type)).setup().get())
        assertTrue(shown.toString(), "随访待提醒" in shown && "未填患者" in shown)
        assertFalse(shown.toString(), "待反馈患者" in shown)
    }

    @Test
    fun theRiskPageListsTheMonthlyReportsWaitingForFeedback() {
        val me = login()
        bind(me, "月报患者").monthlyReports += mapOf("id" to "r1")
        bind(me, "已反馈患者").monthlyReports += mapOf("id" to "r2", "perilFeedback" to "注意血压")
        val vm = PatientViewModel()

        vm.loadMonthlyReportList("1", 0, 0, 0, "", "", emptyList(), emptyList(), 2, "", true, "")
        waitFor { vm.followUpSecondState.value.patients.isNotEmpty() }
        assertEquals(listOf("月报患者"), vm.followUpSecondState.value.patients.map { it.name })

        val type = RiskFactorManagementActivity::class.java
        val shown = shown(Robolectric.buildActivity(type, Intent(RuntimeEnvironment.getApplication(), type)).setup().get())
        assertTrue(shown.toString(), "危险因素待提醒" in shown && "健康月报待反馈" in shown)
    }

    @Test
    fun aReminderGoesToTheChosenPatientsAndNeedsOne() {
        val me = login()
        val patient = bind(me, "提醒患者")
        val vm = PatientViewModel()

        vm.sendRemindMessage(emptyList(), "", 2, "", true)
        waitFor { vm.sendRemindMsgLiveData.value?.state != 1 }
        assertTrue(AppServer.shared.patients.reminders.none { it.first == patient.id })
        vm.sendRemindMessage(listOf(patient.id), "", 2, "", true)
        waitFor { AppServer.shared.patients.reminders.any { it.first == patient.id } }
        assertEquals(patient.id to 2, AppServer.shared.patients.reminders.last())
    }
}
