/*
 * Tests online screening: picking a project from the server's list of forms shows the project's
 * title, the logged-in doctor's finished count, and the patients still to remind. The companion
 * seeds the forms once for the class. tap walks the merged Compose semantics tree for a clickable
 * node with the given text, and projectRows reads the rows bound in the open project dialog. The
 * test seeds two patients with one done and one undone record for form 7, checks the dialog lists
 * only the first project, and then checks that reminding reaches only the patient who has not done
 * it.
 */
package com.norrovio.stroke.module.home.screening

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import appserver.AppServer
import appserver.ScreeningRecord
import com.dalbebex.comm.user.UserControl
import com.norrovio.stroke.module.home.screening.SelectScreeningTest.Companion.doctor
import com.norrovio.stroke.module.patient.PatientListTest.Companion.bind
import com.norrovio.stroke.module.patient.PatientListTest.Companion.click
import com.norrovio.stroke.module.patient.PatientListTest.Companion.shown
import com.norrovio.stroke.module.patient.PatientListTest.Companion.waitFor
import com.zettayotta.doctorcamp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Online screening: picking a project from the server's list opens its page with the doctor's count and the
 * patients to remind. */
@RunWith(RobolectricTestRunner::class)
class OnlineScreeningTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The list is cleared and holds two forms: id 7 with an empty teamId and id 9 with
            // teamId "55". Only the first must appear in the dialog.
            AppServer.shared.screening.forms.apply {
                clear()
                add(mapOf("id" to 7, "title" to "卒中风险筛查", "activityName" to "春季义诊", "formType" to 2, "teamId" to ""))
                add(mapOf("id" to 9, "title" to "别的团队的项目", "formType" to 2, "teamId" to "55"))
            }
        }
    }

    /**
     * Depth-first flatten of a semantics node and all of its descendants.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /**
     * Depth-first search for the first view that hosts Compose.
     */
    private fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    /** Taps the clickable element that shows [text]. */
    private fun ActivityScenario<*>.tap(text: String) = onActivity { activity ->
        nodes(composeRoot(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode).first { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } &&
                node.config.getOrNull(SemanticsActions.OnClick) != null
        }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The project rows of the open dialog. */
    private fun projectRows(): List<View> {
        // With no dialog or no list open this gives an empty list, so the caller keeps polling.
        val list = ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.rv_select_filter) ?: return emptyList()
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun pickingAProjectShowsItsTitleAndMyFinishedCountAndRemindsWhoHasNotDoneIt() {
        val me = doctor("我自己", login = true)
        UserControl.instance.setUser(UserControl.instance.getUser().apply { deptId = "3" })
        val screened = bind(me, "已筛查者")
        val waiting = bind(me, "未筛查者")
        // One finished and one unfinished record for form 7, made by this doctor for the two bound
        // patients.
        AppServer.shared.screening.records += listOf(ScreeningRecord("7", me, "", true, screened.id), ScreeningRecord("7", me, "", false, waiting.id))
        val scenario = ActivityScenario.launch(OnlineScreeningActivity::class.java)
        waitFor { true }

        // The dialog is bound when it opens: if the request has not answered by then it shows empty. Each
        // opening asks again, and the list holds each project once.
        var rows = emptyList<View>()
        repeat(3) {
            // Closes the dialog from the previous pass, if any, so each pass opens it afresh and
            // asks the server again.
            ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_close)?.performClick()
            scenario.tap("请选择登记筛查项目")
            // Rows are re-read on every poll, because the dialog binds empty when the answer comes
            // late.
            waitFor { rows = projectRows(); ShadowDialog.getLatestDialog()?.isShowing == true && rows.isNotEmpty() }
        }
        // Three openings still give one row, and form 9 is absent.
        assertEquals(listOf("卒中风险筛查"), rows.map { it.findViewById<TextView>(R.id.tv_project_table).text.toString() })
        // The tag stands beside the project's names, not above them.
        val x = { id: Int -> IntArray(2).also { rows.single().findViewById<View>(id).getLocationInWindow(it) }[0] }
        // The label's right edge must not pass the title's left edge in window coordinates.
        assertTrue(x(R.id.tv_label) + rows.single().findViewById<View>(R.id.tv_label).width <= x(R.id.tv_project_title))
        rows.single().performClick()

        var shown = emptyList<String>()
        // The count of 1 comes from the one finished record.
        waitFor { scenario.onActivity { shown = shown(it) }; "您已完成：1人次卒中风险筛查" in shown }
        assertTrue(shown.containsAll(listOf("线上登记筛查", "卒中风险筛查", "您已完成：1人次卒中风险筛查", "扫码参与")))

        // The reminder tab lists who has not done the project; ticking them and 一键提醒 reminds them.
        scenario.tap("提醒患者")
        scenario.onActivity { shown = shown(it) }
        assertTrue(shown.toString(), "未筛查者" in shown && "已筛查者" !in shown)
        scenario.onActivity { click(it, "未筛查者", inner = true) }
        scenario.tap("一键提醒（1）")
        waitFor { AppServer.shared.patients.reminders.isNotEmpty() }
        // The server records the reminded patient's id paired with 1.
        assertEquals(listOf(waiting.id to 1), AppServer.shared.patients.reminders)
    }
}
