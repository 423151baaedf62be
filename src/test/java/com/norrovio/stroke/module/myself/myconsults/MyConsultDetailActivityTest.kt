/*
 * Robolectric tests for MyConsultDetailActivity. Each test first puts a Consultation and its
 * Booking into the maps of AppServer.shared under the same id, then launches the page with that
 * id. The page is driven through a Compose rule. setUp logs in the doctor who owns every
 * consultation built here. Each test waits for a status-specific text that shows loading has
 * finished, then checks which editing the consultation's status allows and whether saving writes
 * to the stored object.
 */
package com.norrovio.stroke.module.myself.myconsults

import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import appserver.AppServer
import appserver.Booking
import appserver.Consultation
import com.norrovio.stroke.module.personal.activitys.IncomeActivityTest.Companion.loginDoctor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A consultation's detail, where the doctor writes the summary and advice once it is done. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MyConsultDetailActivityTest {

    /**
     * An empty rule creates no content of its own. It only finds the Compose nodes of whatever
     * activity ActivityScenario launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The page saves into the very Consultation object put in this map, so the assertions read the
     * result straight off the local consult value.
     */
    private val server = AppServer.shared
    private lateinit var doctorId: String

    @Before
    fun setUp() {
        // The returned id is used as the consultation's doctor, so the page shows it as the
        // logged-in doctor's own.
        doctorId = loginDoctor("13700000003")
    }

    private fun open(id: String) = ActivityScenario.launch<MyConsultDetailActivity>(
        Intent(RuntimeEnvironment.getApplication(), MyConsultDetailActivity::class.java).putExtra("id", id).putExtra("fromList", true)
    )

    @Test
    fun aDoneConsultationTakesTheSummaryAndAdviceTheDoctorWrites() {
        // Status 3 is the done state, the one shown under the list's 已接诊 tab. The old conclusion
        // and suggestion let the test tell whether a save changed them.
        val consult = Consultation("C1", doctorId, "P1", "王芳", "patient_P1", 2, 62, "R1", "2026-11-10 09:00:00",
            "2026-11-10 09:30:00", 3, conclusion = "旧小结", suggest = "旧建议")
        server.im.consultations[consult.id] = consult
        server.myself.bookings[consult.id] = Booking("视频问诊", "头晕两天")
        val page = open(consult.id)
        // The re-edit button appears only after the detail has loaded for a done consultation, so
        // the test waits up to 5000 ms for it before asserting anything.
        compose.waitUntil(5000) { compose.onAllNodes(androidx.compose.ui.test.hasText("重新编辑")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("已接诊").assertExists()
        compose.onNodeWithText("视频问诊").assertExists()

        compose.onNodeWithText("重新编辑").performClick()
        // Index 0 is the summary field and index 1 the advice field, as the assertions on
        // conclusion and suggest below bear out.
        val fields = compose.onAllNodes(hasSetTextAction())
        // Texts of spaces alone are refused by the server, and the page stops saving.
        fields[0].performTextReplacement("  ")
        fields[1].performTextReplacement("  ")
        compose.onNodeWithText("保存").performClick()
        // The lambda reads the activity's scoped MyConsultsViewModel on each call through
        // onActivity. ViewModelProvider returns the instance the page already holds.
        val viewModel = { var model: MyConsultsViewModel? = null; page.onActivity { model = ViewModelProvider(it)[MyConsultsViewModel::class.java] }; model!! }
        // Without waiting for isSaving to drop, the next assertion could run before the refused
        // request returned and pass for the wrong reason.
        compose.waitUntil(5000) { !viewModel().isSaving }
        assertEquals("旧小结", consult.conclusion)
        fields[0].performTextReplacement("血压平稳")
        fields[1].performTextReplacement("低盐饮食，复查血脂")
        compose.onNodeWithText("保存").performClick()
        // The wait ends on the stored object changing, which happens only once the server has
        // accepted the write.
        compose.waitUntil(5000) { consult.conclusion != "旧小结" }

        assertEquals("血压平稳", consult.conclusion)
        assertEquals("低盐饮食，复查血脂", consult.suggest)
    }

    @Test
    fun aWaitingConsultationOffersNoSummaryToWrite() {
        // Status 1 is waiting, and no conclusion or suggestion is given.
        val consult = Consultation("C2", doctorId, "P2", "李雷", "patient_P2", 1, 50, "R2", "2026-12-20 09:00:00",
            "2026-12-20 09:30:00", 1)
        server.im.consultations[consult.id] = consult
        server.myself.bookings[consult.id] = Booking("视频问诊", "手麻")
        open(consult.id)
        compose.waitUntil(5000) { compose.onAllNodes(androidx.compose.ui.test.hasText("待接诊")).fetchSemanticsNodes().isNotEmpty() }
        // The wait on 待接诊 above ensures the page has loaded, so zero re-edit nodes here means the
        // button is absent, not merely not yet drawn.
        assertEquals(0, compose.onAllNodes(androidx.compose.ui.test.hasText("重新编辑")).fetchSemanticsNodes().size)
    }
}
