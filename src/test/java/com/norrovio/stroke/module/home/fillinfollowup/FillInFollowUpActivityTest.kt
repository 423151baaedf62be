/*
 * Checks FillInFollowUpActivity's list of the logged-in doctor's patients whose follow-up is not
 * filled in, using patients and follow-ups bound in the shared server. The first test reaches the
 * page through its ARouter route and builds it from the intent that started. The second builds it
 * directly, with no patient waiting.
 */
package com.norrovio.stroke.module.home.fillinfollowup

import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.norrovio.stroke.StartRun.Companion.settle
import com.norrovio.stroke.module.patient.PatientListTest.Companion.bind
import com.norrovio.stroke.module.patient.PatientListTest.Companion.login
import com.norrovio.stroke.module.patient.PatientListTest.Companion.shown
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The patients who did not fill in their follow-up questionnaire, a page nothing in the app opens yet. */
@RunWith(RobolectricTestRunner::class)
class FillInFollowUpActivityTest {

    @Test
    fun itListsMyPatientsWithAFollowUpNotFilledIn() {
        // The second login replaces the first, so the first doctor's patient belongs to someone
        // else by the time the page loads.
        val other = login()
        bind(other, "别人的患者").followUps += mapOf("id" to 1L, "reviewStatus" to 1, "sendDate" to "2024-05-01")
        val me = login()
        // This patient's status-1 follow-up is the one listed, as the second follow-up with its
        // send date; patients with only status 2 or 4 are left out.
        bind(me, "未填二次").followUps += listOf(mapOf("id" to 2L, "reviewStatus" to 4, "sendDate" to "2024-04-01"),
            mapOf("id" to 3L, "reviewStatus" to 1, "sendDate" to "2024-05-02"))
        bind(me, "已填患者").followUps += mapOf("id" to 4L, "reviewStatus" to 2, "sendDate" to "2024-05-03")

        val app = RuntimeEnvironment.getApplication()
        // navigation() without a context starts through the application, so the start is read from
        // the app's shadow.
        ARouter.getInstance().build("/home/FillInFollowUpActivity").navigation()
        settle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(FillInFollowUpActivity::class.java.name, intent.component!!.className)
        val shown = shown(Robolectric.buildActivity(FillInFollowUpActivity::class.java, intent).setup().get())
        assertTrue(shown.toString(), listOf("未填写随访患者", "未填二次", "第二次随访", "发送时间：2024-05-02").all { it in shown })
        assertFalse(shown.toString(), "别人的患者" in shown || "已填患者" in shown)
    }

    @Test
    fun withNobodyMissingItShowsTheEmptyPage() {
        // A status of 4 alone counts as filled in, so the list comes up empty.
        bind(login(), "已填患者").followUps += mapOf("id" to 5L, "reviewStatus" to 4, "sendDate" to "2024-05-04")
        val app = RuntimeEnvironment.getApplication()
        val shown = shown(Robolectric.buildActivity(FillInFollowUpActivity::class.java, Intent(app, FillInFollowUpActivity::class.java)).setup().get())
        assertTrue(shown.toString(), "暂无待提醒的随访患者" in shown)
        // The reminder prompt comes only with a row, so it is absent from the empty page.
        assertFalse(shown.toString(), "本次未填写，提醒患者填写" in shown)
    }
}
