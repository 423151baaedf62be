/*
 * Launches SearchPatientActivity and checks which of the logged-in doctor's patients its results
 * list after typing a name or a phone. search replaces the text of the page's one editable field
 * and, when asked, sends the IME action. It then waits until the OkHttp client has no running
 * calls and reads every text in the unmerged semantics tree, keeping only the given patient names.
 * Patients come from PatientListTest's login and bind, and one of them belongs to another doctor.
 */
package com.norrovio.stroke.module.patient

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import com.dalbebex.comm.network.okHttpClient
import com.norrovio.stroke.module.patient.PatientListTest.Companion.bind
import com.norrovio.stroke.module.patient.PatientListTest.Companion.login
import com.norrovio.stroke.module.patient.PatientListTest.Companion.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Searching the doctor's patients by name or phone. */
@RunWith(RobolectricTestRunner::class)
class SearchPatientActivityTest {

    /**
     * The empty rule launches nothing itself. The test starts the activity through
     * ActivityScenario and the rule's finders reach it.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The rows' names listed after typing [text] and, if [send], searching for it. */
    private fun search(text: String, names: Set<String>, send: Boolean = true): Set<String> {
        // onNode needs exactly one node with a set-text action, so the page must show a single
        // editable field.
        compose.onNode(hasSetTextAction()).performTextReplacement(text)
        if (send) compose.onNode(hasSetTextAction()).performImeAction()
        fun texts(n: SemanticsNode): List<String> =
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap { texts(it) }
        // Waiting on the shared client's dispatcher covers the search request. With send false the
        // count may already be zero, and the earlier results stay.
        waitFor { okHttpClient.dispatcher.runningCallsCount() == 0 }
        // Filtering to the known names ignores the page's other labels.
        return texts(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode()).filter { it in names }.toSet()
    }

    @Test
    fun typingANameOrAPhoneListsTheDoctorsMatchingPatients() {
        // This patient shares the search prefix but belongs to another doctor, so it must never be
        // listed.
        bind(login(), "王别人")
        val me = login()
        // bind returns the Patient, so the phone is set on the server's own record.
        bind(me, "王小明").phone = "13912345678"
        bind(me, "王大力")
        bind(me, "李四").phone = "13800001111"
        val all = setOf("王别人", "王小明", "王大力", "李四")
        ActivityScenario.launch<SearchPatientActivity>(Intent(RuntimeEnvironment.getApplication(), SearchPatientActivity::class.java))

        assertEquals(setOf("王小明", "王大力"), search("王", all))
        // Editing the text keeps the results until the next search is sent.
        assertEquals(setOf("王小明", "王大力"), search("王小", all, send = false))
        // The digits match the start of one patient's phone, so search covers phones as well as
        // names.
        assertEquals(setOf("李四"), search("1380000", all))
        // No match: the page lists no one.
        assertEquals(emptySet<String>(), search("没有这个人", all))
    }
}
