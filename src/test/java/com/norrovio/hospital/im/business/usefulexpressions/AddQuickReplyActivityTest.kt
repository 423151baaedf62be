/*
 * Tests `AddQuickReplyActivity` against the server's quick-reply list for the doctor that
 * `P2PMessageActivityTest.loginDoctor` logs in. A blank entry leaves the list empty, and an entry
 * with spaces around it is saved trimmed, as the only reply. The save button is found by its text
 * through `withText`.
 */
package com.norrovio.hospital.im.business.usefulexpressions

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import appserver.AppServer
import com.dalbebex.im.R
import com.dalbebex.im.uikit.business.session.activity.P2PMessageActivityTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Adding a quick reply saves it on the server for the logged-in doctor. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AddQuickReplyActivityTest {

    /**
     * A depth-first search that returns the first `TextView` whose text equals `text`, or null
     * when the subtree has none.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    @Test
    fun aTypedReplyIsSavedTrimmedAndTheBlankOneIsNot() {
        val doctorId = P2PMessageActivityTest.loginDoctor("13900000009")
        // Reads the server's list again on each call, giving an empty list while the doctor has no
        // replies.
        val replies = { AppServer.shared.im.quickReplies[doctorId].orEmpty().map { it.contentMsg } }
        ActivityScenario.launch(AddQuickReplyActivity::class.java).onActivity { activity ->
            P2PMessageActivityTest.settle()
            // `!!` fails the test if no view in the window shows "保存".
            val save = activity.window.decorView.withText("保存")!!
            // An entry of spaces only, which must not reach the server.
            activity.findViewById<EditText>(R.id.et_quick_reply).setText("   ")
            save.performClick()
            P2PMessageActivityTest.settle()
            // Still empty after the wait, so the blank entry was not saved.
            assertEquals(emptyList<String>(), replies())

            activity.findViewById<EditText>(R.id.et_quick_reply).setText(" 请按时复诊 ")
            // Past the page's 800 ms double-tap guard.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            save.performClick()
            // The save reaches the server later, so the test waits until the list is non-empty.
            P2PMessageActivityTest.settle { replies().isNotEmpty() }
        }
        // Checked after the scenario ends: exactly one reply, with its surrounding spaces removed.
        assertEquals(listOf("请按时复诊"), replies())
    }
}
