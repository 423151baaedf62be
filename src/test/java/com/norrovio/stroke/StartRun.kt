/*
 * Walks the app's screens from the launcher intent as a user would, printing each screen's texts
 * and saving a PNG of it. Each pass of the loop builds the activity that the current intent names
 * and lets it settle. It then saves that screen and any new dialog, acts on the screen according
 * to its type, and takes the next started intent from Robolectric. The walk stops when no activity
 * was started or after six screens. The companion's settle and texts are also imported by other
 * test classes for waiting and for reading view texts.
 */
package com.norrovio.stroke

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import appserver.AppServer
import com.norrovio.stroke.module.account.login.CodeLoginActivity
import com.norrovio.stroke.module.account.login.CodeLoginInputActivity
import com.norrovio.stroke.module.start.MainActivity
import com.zettayotta.doctorcamp.R
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The start command (README, "Start"): boots the app from its manifest with the server stand-in on
 * a loopback port, accepts the consent and follows the screens that open as a user does (a phone
 * number, the code the server's SMS log shows, then each tab of the main screen), printing each
 * one's texts and saving a PNG of it under target/. Not a test: surefire's default includes leave it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartRun {
    companion object {
        /** Runs the main looper until the server's answers have come back. */
        fun settle() {
            // Twenty rounds of idling plus 50 ms sleeps give background work about a second to
            // post its results; the final idle runs whatever the last sleep let in.
            repeat(20) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            shadowOf(Looper.getMainLooper()).idle()
        }

        /**
         * Collects visible text depth first, and a hidden view drops its whole subtree. Compose
         * content is read from its semantics tree, since it holds no TextViews.
         */
        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is ViewRootForTest -> semanticsTexts(view.semanticsOwner.unmergedRootSemanticsNode)
            // Blank texts are dropped, so empty labels do not show up as text.
            view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        /**
         * Walks the unmerged tree, so each node's strings are listed on their own, parent before
         * children.
         */
        private fun semanticsTexts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                node.children.flatMap { semanticsTexts(it) }

        /** Prints the screen's texts and saves its picture as target/start-[name].png. */
        fun show(name: String, root: View) {
            // A root that was never laid out is measured 1080 wide and at most 1920 tall, because
            // createBitmap throws on a zero width or height.
            if (root.width == 0) {
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
                root.layout(0, 0, root.measuredWidth, root.measuredHeight)
            }
            println("== $name")
            texts(root).forEach { println("   $it") }
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // The path is relative to the working directory, and outputStream throws if target
            // does not exist.
            File("target/start-$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    /**
     * The empty rule attaches to the Compose content of whatever activity the loop builds, so its
     * nodes can be found without a Compose activity of the test's own.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Lets the server answer and the screens' Compose effects run. */
    private fun idle() {
        // Compose goes idle first, so effects have sent their requests before the looper is run
        // for the answers.
        compose.waitForIdle()
        settle()
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val phone = "13800138000"
        // The walk starts from the manifest's launcher entry, so the first screen is whichever
        // activity that entry names.
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        // Holds the last dialog handled, since getLatestDialog keeps returning it after it has
        // been dealt with.
        var seen: android.app.Dialog? = null
        var step = 1
        // Six screens at most, so two activities that keep starting each other cannot hold the run
        // forever.
        while (intent != null && step <= 6) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            idle()
            // Only a dialog that is new and still showing counts as this screen's dialog.
            val dialog = ShadowDialog.getLatestDialog()?.takeIf { it !== seen && it.isShowing }
            show("$step-${type.simpleName}", activity.window.decorView)
            if (dialog != null) {
                seen = dialog
                show("$step-${type.simpleName}-dialog", dialog.window!!.decorView)
                // Only a dialog with the tv_confirm_new button gets accepted; any other new dialog
                // is saved and left open.
                dialog.findViewById<View>(R.id.tv_confirm_new)?.let {
                    println("-> accepting: ${(it as TextView).text}")
                    it.performClick()
                    idle()
                }
            }
            when (activity) {
                is CodeLoginActivity -> {
                    println("-> phone $phone, agreement ticked, asking for the code")
                    activity.findViewById<EditText>(R.id.et_sms_phone).setText(phone)
                    activity.findViewById<CheckBox>(R.id.cb_agreement).isChecked = true
                    activity.findViewById<View>(R.id.tv_get_code).performClick()
                    idle()
                }
                is CodeLoginInputActivity -> {
                    // The code is read from the server's store for this phone, and !! fails the
                    // run if none was issued.
                    val code = AppServer.shared.store.lastCode(phone)!!
                    println("-> typing the code from the SMS: $code")
                    // The code screen is Compose, so the digits go to the single node with a
                    // set-text action; onNode fails if there are none or several.
                    compose.onNode(hasSetTextAction()).performTextInput(code)
                    // Idles three times, giving the answers that follow the code more time than
                    // the other steps get.
                    repeat(3) { idle() }
                }
                is MainActivity -> listOf("患者", "活动中心", "个人中心", "工作台").forEach { tab ->
                    println("-> tab $tab")
                    // Each tab is found by its label and clicked through its semantics OnClick
                    // action.
                    compose.onNodeWithText(tab).performSemanticsAction(SemanticsActions.OnClick)
                    idle()
                    show("$step-${type.simpleName}-$tab", activity.window.decorView)
                    // A new dialog that a tab opens is saved and dismissed, so the next tab is
                    // clicked on the main screen.
                    ShadowDialog.getLatestDialog()?.takeIf { it !== seen && it.isShowing }?.let {
                        seen = it
                        show("$step-${type.simpleName}-$tab-dialog", it.window!!.decorView)
                        it.dismiss()
                    }
                }
            }
            // nextStartedActivity removes the intent it returns, so each started page is visited
            // once, and null ends the loop.
            intent = shadowOf(app).nextStartedActivity
            step++
        }
    }
}
