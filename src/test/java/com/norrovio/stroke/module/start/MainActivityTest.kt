/*
 * Drives the main screen under Robolectric and Compose: each test logs a doctor in through
 * PatientListTest's helpers, marks the agreement accepted, launches MainActivity, and taps
 * bottom-bar tabs by their label text. After each tap, tap waits for Compose to go idle and then
 * collects every visible text, so the assertions compare whole-page text lists rather than single
 * nodes. The second test lowers the doctor's authStatus before launch, so the Patients tab opens a
 * dialog instead of the list.
 */
package com.norrovio.stroke.module.start

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import appserver.AppServer
import com.dalbebex.comm.user.UserControl
import com.norrovio.stroke.StartRun.Companion.texts
import com.norrovio.stroke.module.patient.PatientListTest
import helper.AgreementHelper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The main screen: its four tabs, each tapped by its label, and the Patients tab's certification gate. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * An empty compose rule has no activity of its own; it attaches to whatever ActivityScenario
     * launches, which is why main() can start MainActivity itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Taps the bottom bar's tab [label] and gives the texts then shown. */
    private fun ActivityScenario<MainActivity>.tap(label: String): List<String> {
        // The click goes through the node's OnClick semantics action rather than a touch gesture,
        // and waitForIdle lets recomposition finish before the texts are read.
        compose.onNodeWithText(label).performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
        var shown = emptyList<String>()
        // onActivity runs its block on the main thread and returns after it, so shown is set
        // before the return.
        onActivity { shown = PatientListTest.shown(it) }
        return shown
    }

    private fun main(): ActivityScenario<MainActivity> {
        // Agree state 1 is stored before launch so the activity starts past the consent step,
        // whereas WelcomeActivityTest resets it to 0 for the first-run case.
        AgreementHelper.setAgreeState(1)
        return ActivityScenario.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
    }

    @Test
    fun eachTabShowsItsOwnPage() {
        // The patient bound here is expected only on the patients page, which lets the later tabs
        // prove that page was replaced.
        val doctor = PatientListTest.login()
        PatientListTest.bind(doctor, "赵一")
        main().use { scenario ->
            var home = emptyList<String>()
            scenario.onActivity { home = PatientListTest.shown(it) }
            // Each later tab check also asserts that a label from the previous page is gone, so a
            // page stacked over the old one would fail.
            assertTrue("$home", "个人工作室" in home && "平台工具" in home)

            val patients = scenario.tap("患者")
            assertTrue("$patients", "我的患者" in patients && "赵一" in patients && "平台工具" !in patients)

            val activities = scenario.tap("活动中心")
            assertTrue("$activities", "进行中" in activities && "已结束" in activities && "赵一" !in activities)

            val myself = scenario.tap("个人中心")
            assertTrue("$myself", "作品管理" in myself && "设置" in myself && "进行中" !in myself)

            assertTrue("个人工作室" in scenario.tap("工作台"))
        }
    }

    @Test
    fun anUncertifiedDoctorTappingPatientsGetsTheCertificationDialog() {
        // Both the server's doctor record and the locally cached user get status 1, so whichever
        // source the tab reads sees an uncertified doctor.
        AppServer.shared.store.doctors.getValue(PatientListTest.login()).authStatus = 1
        UserControl.instance.setUser(UserControl.instance.getUser().copy(authStatus = 1))
        main().use { scenario ->
            val shown = scenario.tap("患者")
            assertFalse("$shown", "我的患者" in shown)
            // ShadowDialog keeps the most recently created dialog, and its decor view's texts must
            // include the certification prompt title.
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
            assertTrue("认证提示" in texts(ShadowDialog.getLatestDialog().window!!.decorView))
        }
    }
}
