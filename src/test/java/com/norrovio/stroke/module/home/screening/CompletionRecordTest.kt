/*
 * Launches CompletionRecordActivity for project formId 7 and reads the count and patient list it
 * shows for screening records placed in the shared server. open sets the cached user's department,
 * starts the page through ActivityScenario and polls its texts until the expected one appears.
 * Personal mode counts the doctor's own records, and team mode those of the stored team.
 */
package com.norrovio.stroke.module.home.screening

import android.content.Intent
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import appserver.AppServer
import appserver.ScreeningRecord
import com.norrovio.stroke.StartRun.Companion.texts
import com.norrovio.stroke.module.home.screening.SelectScreeningTest.Companion.doctor
import com.norrovio.stroke.module.patient.PatientListTest.Companion.bind
import com.norrovio.stroke.module.patient.PatientListTest.Companion.waitFor
import com.dalbebex.comm.user.UserControl
import helper.AgreementHelper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The completion record of an online screening project: how many screenings are done. */
@RunWith(RobolectricTestRunner::class)
class CompletionRecordTest {

    /**
     * expected is what the wait looks for, so open returns only after the data has arrived, not on
     * the first empty draw.
     */
    private fun open(personal: Boolean, expected: String): List<String> {
        // The logged-in doctor's info as the app keeps it after login: the list is of their department.
        UserControl.instance.setUser(UserControl.instance.getUser().apply { deptId = "3" })
        val intent = Intent(ApplicationProvider.getApplicationContext(), CompletionRecordActivity::class.java)
            .putExtra("isPersonal", personal).putExtra("formId", "7").putExtra("title", "卒中风险筛查")
        val scenario = ActivityScenario.launch<CompletionRecordActivity>(intent)
        var shown = emptyList<String>()
        // Each poll reads the texts afresh inside onActivity, on the main thread.
        waitFor { scenario.onActivity { shown = texts(it.window.decorView) }; expected in shown }
        return shown
    }

    @Test
    fun myFinishedScreeningsOfTheProjectAreCounted() {
        val me = doctor("我自己", login = true)
        val screened = bind(me, "已筛查者")
        bind(me, "未筛查者")
        // Only finished records for form 7 by this doctor count: the first two, giving 2. The
        // unfinished one, form 8 and another doctor's record are left out.
        AppServer.shared.screening.records += listOf(ScreeningRecord("7", me, "", true, screened.id), ScreeningRecord("7", me, "", true),
            ScreeningRecord("7", me, "", false), ScreeningRecord("8", me, "", true), ScreeningRecord("7", doctor("别人"), "", true))

        // The count, and the list of the patients who have done the project.
        val shown = open(personal = true, expected = "已筛查者")
        assertTrue(shown.toString(), "您已完成：2人次卒中风险筛查" in shown && "未筛查者" !in shown)
    }

    @Test
    fun inTeamModeTheTeamsScreeningsAreCounted() {
        val me = doctor("我自己", login = true)
        AgreementHelper.setTeamId("55")
        // Records with team 55 count whoever made them, while my record with no team is left out,
        // so the total is 2.
        AppServer.shared.screening.records += listOf(ScreeningRecord("7", me, "55", true), ScreeningRecord("7", doctor("队友"), "55", true),
            ScreeningRecord("7", me, "", true))

        assertTrue("本团队已完成：2人次卒中风险筛查" in open(personal = false, expected = "本团队已完成：2人次卒中风险筛查"))
    }
}
