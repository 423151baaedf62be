/*
 * Checks the Myself tab and the pages it leads to by building MainActivity with Robolectric,
 * switching to the tab, clicking by visible text or by content description, and then reading back
 * the started intents, the arguments given to FlutterEngineManager, or the AppServer store. Each
 * test calls login() first and edits that doctor's store record before the page is built, so the
 * page loads the edited data. next() consumes one started intent from the application, while the
 * Flutter checks read the activity's own queue at once. The push test builds the main screen
 * twice, once for each dialog answer, and each screen has its own PersonalViewModel.
 */
package com.norrovio.stroke.module.myself

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import appserver.Cert
import calratro.FlutterEngineManager
import com.dalbebex.comm.weiget.adapter.ImageListAdapter
import com.norrovio.stroke.common.base.YzyFlutterActivity
import com.norrovio.stroke.module.account.certification.EditTextAreaActivity
import com.norrovio.stroke.module.myself.personal.ImageListActivity
import com.norrovio.stroke.module.myself.personal.PersonalInfoActivity
import com.norrovio.stroke.module.myself.settings.activitys.SettingActivity
import com.norrovio.stroke.module.myself.settings.entity.PushStatusEntity
import com.norrovio.stroke.module.patient.PatientListTest.Companion.click
import com.norrovio.stroke.module.patient.PatientListTest.Companion.login
import com.norrovio.stroke.module.patient.PatientListTest.Companion.shown
import com.norrovio.stroke.module.patient.PatientListTest.Companion.waitFor
import com.zettayotta.doctorcamp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The Myself tab from the main screen, the personal info page it opens, and the push choice
 * the main screen sends to the server. */
@RunWith(RobolectricTestRunner::class)
class MyselfPageTest {

    private val server = AppServer.shared
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * MainActivity is loaded by name and cast, so the controller is typed to plain Activity;
     * setup() takes it through create, start and resume.
     */
    @Suppress("UNCHECKED_CAST")
    private fun main(): ActivityController<Activity> =
        Robolectric.buildActivity(Class.forName("com.norrovio.stroke.module.start.MainActivity") as Class<Activity>).setup()

    /** The main screen on its Myself tab. */
    private fun myself(): Activity = main().get().also { click(it, "个人中心") }

    /** The next page started (ARouter starts it once its interceptors have run). */
    private fun next(): Intent {
        var started: Intent? = null
        // Polls because the page starts only after routing finishes; nextStartedActivity removes
        // the intent, so each call returns the next start.
        waitFor { shadowOf(app).nextStartedActivity?.also { started = it } != null }
        return started!!
    }

    @Test
    fun theProfileCardShowsTheDoctorAsTheServerHasIt() {
        // Edits the logged-in doctor's store record in place before the screen loads it.
        server.store.doctors.getValue(login()).apply { name = "张医生"; title = "主治医师"; hospitalName = "北京天坛医院" }
        val shown = shown(myself())
        listOf("张医生", "主治医师", "已认证", "北京天坛医院", "作品管理", "我的投稿", "设置").forEach { assertTrue("$it in $shown", it in shown) }
    }

    @Test
    fun anUncertifiedDoctorWithoutACheckedIdIsShownByPhoneWithTheCertificationPrompt() {
        // authStatus 1 makes the card show the phone number instead of the name, along with the
        // uncertified label and the certification prompt.
        val doctor = server.store.doctors.getValue(login()).apply { name = "李医生"; authStatus = 1 }
        val shown = shown(myself())
        listOf(doctor.phone, "未认证", "请您先请先完成医生资质认证").forEach { assertTrue("$it in $shown", it in shown) }
        assertFalse("李医生" in shown)
    }

    @Test
    fun worksAndContributionsOpenTheirFlutterPagesWithTheDoctorsContext() {
        val id = login()
        val main = myself()
        click(main, "作品管理")
        // The Flutter page is started at once, so the activity's own queue is read without
        // waiting.
        assertEquals(YzyFlutterActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertEquals("/my/my_works", FlutterEngineManager.arguments["routeName"])
        val doctor = FlutterEngineManager.arguments["doctor_info"] as Map<*, *>
        // The doctor context carries the id and the status as a string; 3 is the status login()
        // leaves the doctor with.
        assertEquals(listOf(id, "3"), listOf(doctor["doctorId"], doctor["authStatus"]))
        // The host URL is the server's base URL without its trailing slash.
        assertEquals(server.baseUrl.trimEnd('/'), (FlutterEngineManager.arguments["host_info"] as Map<*, *>)["zettaYottaUrl"])

        click(main, "我的投稿")
        assertEquals(YzyFlutterActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertEquals("/my/my_contribute", FlutterEngineManager.arguments["routeName"])
    }

    @Test
    fun theSettingsEntryAndTheProfileArrowOpenTheirPages() {
        login()
        val main = myself()
        click(main, "设置")
        assertEquals(SettingActivity::class.java.name, next().component!!.className)
        // The arrow is an image with a description and no text, so it is clicked through
        // semantics.
        clickDescribed(main, "右箭头")
        assertEquals(PersonalInfoActivity::class.java.name, next().component!!.className)
    }

    @Test
    fun personalInfoShowsTheDoctorsDataAndOpensItsPhotosAndTheEditor() {
        server.store.doctors.getValue(login()).apply {
            name = "张医生"; idcard = "110105194912310021"; hospitalName = "北京天坛医院"; deptName = "神经内科"; title = "主治医师"
            introduction = "从业十年"; expertise = "脑卒中"
            // Cert's third argument sorts the pictures: types 1 and 2 come back as the ID-card
            // pair and both type 3 entries as the certificate list, and each of the two groups
            // shows 已上传 once.
            doctorCertList = listOf(Cert("c1", id, 1, 0, "http://127.0.0.1/front.png", 1), Cert("c2", id, 2, 0, "http://127.0.0.1/back.png", 1),
                Cert("c3", id, 3, 0, "http://127.0.0.1/l1.png", 1), Cert("c4", id, 3, 0, "http://127.0.0.1/l2.png", 2))
        }
        val info = Robolectric.buildActivity(PersonalInfoActivity::class.java).setup().get()
        val shown = shown(info)
        listOf("张医生", "110105194912310021", "北京天坛医院", "神经内科", "主治医师", "从业十年", "脑卒中")
            .forEach { assertTrue("$it in $shown", it in shown) }
        assertEquals(2, shown.count { it == "已上传" })

        info.findViewById<View>(R.id.tv_certificate).performClick()
        val certificates = next()
        // The certificate list opens with two columns.
        assertEquals(2, certificates.getIntExtra("spanCount", 0))
        assertEquals(listOf("http://127.0.0.1/l1.png", "http://127.0.0.1/l2.png"), images(certificates))
        info.findViewById<View>(R.id.tv_id_card).performClick()
        assertEquals(listOf("http://127.0.0.1/front.png", "http://127.0.0.1/back.png"), images(next()))

        info.findViewById<View>(R.id.tv_introduction_arrow).performClick()
        var editor: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // Only the start with request code 123 counts as the editor; any other start is skipped.
        waitFor { shadowOf(info).nextStartedActivityForResult?.takeIf { it.requestCode == 123 }?.also { editor = it } != null }
        assertEquals(EditTextAreaActivity::class.java.name, editor!!.intent.component!!.className)
        assertEquals(listOf("type_introduction", "从业十年"), listOf(editor!!.intent.getStringExtra("type"), editor!!.intent.getStringExtra("content")))
        // Answering with result code 1001 and new content updates the introduction on the page
        // straight away.
        shadowOf(info).receiveResult(editor!!.intent, 1001, Intent().putExtra("type", "type_introduction").putExtra("content", "从业二十年"))
        assertEquals("从业二十年", info.findViewById<TextView>(R.id.tv_introduction).text.toString())
    }

    @Test
    fun thePushChoiceOnTheMainScreenReachesTheServerAndComesBack() {
        val id = login()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // With notifications off, the main screen asks whether to turn push on.
        notifications.setNotificationsEnabled(false)
        fun ask(button: Int) {
            // Runs the main looper one second ahead so the delayed dialog appears, then answers it
            // with the given button.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            val dialog = ShadowDialog.getLatestDialog()
            assertEquals("开启消息推送", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
            dialog.findViewById<View>(button).performClick()
        }

        // "关闭": push is switched off on the server, and the server's state comes back to the view model.
        val first = main().get()
        ask(R.id.tv_cancel)
        val pushed = PersonalViewModel.obtain(first as AppCompatActivity).switchPushStatusLiveData
        // Waits for the view model's push result to reach state 4 before reading it.
        waitFor { pushed.value?.state == 4 }
        assertEquals(false, server.myself.allowMsgNotify[id])
        assertEquals(false, (pushed.value!!.data as PushStatusEntity).allowMsgNotify)

        // "立即开启": the system's notification settings open; back with notifications on, push is switched on.
        val second = main()
        ask(R.id.tv_confirm)
        // The confirm answer opens the app's notification settings instead of switching push on
        // straight away.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(app).nextStartedActivity.action)
        notifications.setNotificationsEnabled(true)
        // Pausing and resuming acts as the return from settings; with notifications now on, the
        // screen sends push on to the server.
        second.pause().resume()
        val again = PersonalViewModel.obtain(second.get() as AppCompatActivity).switchPushStatusLiveData
        waitFor { again.value?.state == 4 }
        assertEquals(true, server.myself.allowMsgNotify[id])
        assertEquals(true, (again.value!!.data as PushStatusEntity).allowMsgNotify)
    }

    /** The images an image list page opened by [intent] shows. */
    private fun images(intent: Intent): List<String> {
        // Builds the image page from the intent and returns the URLs its adapter holds.
        val page = Robolectric.buildActivity(ImageListActivity::class.java, intent).setup().get()
        return (page.findViewById<RecyclerView>(R.id.rv_list).adapter as ImageListAdapter).data
    }

    /** Clicks the clickable Compose node described as [description] (an image with no text). */
    private fun clickDescribed(activity: Activity, description: String) {
        fun find(n: SemanticsNode): SemanticsNode? = n.children.firstNotNullOfOrNull { find(it) }
            ?: n.takeIf { SemanticsActions.OnClick in it.config &&
                description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        // Takes the first Compose host found by walking the View tree level by level; unlike tap
        // in the team tests, nothing is settled after the click.
        val compose = generateSequence(listOf<View>(activity.window.decorView)) { views ->
            views.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }
                .takeIf { it.isNotEmpty() }
        }.flatten().filterIsInstance<ViewRootForTest>().first()
        // The !! makes a missing node fail the test here.
        find(compose.semanticsOwner.unmergedRootSemanticsNode)!!.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
