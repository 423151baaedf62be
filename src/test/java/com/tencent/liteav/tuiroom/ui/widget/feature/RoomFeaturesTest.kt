/*
 * Tests the side panels of the video room: ConsultSummaryActivity and ConsultSummaryFragment for
 * reading and saving a consultation's conclusion and suggestion, ShowChatImageFragment for
 * pictures sent in a room's group chat, and HealthFileDialog for a bound patient's file. Before
 * each test a doctor is logged in. consult() writes a Consultation into the server's IM store
 * under a fresh id, and the pages read and save it through the app's network layer. The sheets are
 * given a bare AppCompatActivity as host, and settle is passed a condition wherever the awaited
 * state arrives asynchronously.
 */
package com.tencent.liteav.tuiroom.ui.widget.feature

import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import appserver.Consultation
import com.dalbebex.im.uikit.business.session.activity.P2PMessageActivityTest.Companion.loginDoctor as loginToIm
import com.dalbebex.im.uikit.business.session.activity.P2PMessageActivityTest.Companion.settle
import com.norrovio.stroke.StartRun.Companion.texts
import com.norrovio.stroke.module.myself.myconsults.MyConsultsActivityTest.Companion.navigated
import com.norrovio.stroke.module.patient.PatientListTest.Companion.bind
import com.norrovio.stroke.module.patient.PatientListTest.Companion.layOut
import com.norrovio.stroke.module.personal.activitys.IncomeActivityTest.Companion.loginDoctor
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.liteav.tuiroom.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** What the video room offers beside the call: the consultation summary, the chat's pictures, the
 * patient's health file. The room's own screen is the TUIRoom stand-in's, so the sheets open on a plain host. */
@RunWith(RobolectricTestRunner::class)
class RoomFeaturesTest {

    private val server = AppServer.shared
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set in setUp before each test; consult and bind attach their records to this doctor.
     */
    private lateinit var doctorId: String

    @Before
    fun setUp() {
        doctorId = loginDoctor("13600000001")
    }

    private fun host(): AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Each call takes a new id from the store and registers the record in the IM consultations
     * map; the save tests later read suggest and conclusion off this same object, so the server
     * updates it in place.
     */
    private fun consult(conclusion: String? = null, suggest: String? = null) = Consultation(server.store.nextId(), doctorId,
        "p1", "王芳", "patient_1", 0, 62, "R1", "2026-11-10 09:00:00", "2026-11-10 09:30:00", 3,
        conclusion = conclusion, suggest = suggest).also { server.im.consultations[it.id] = it }

    private fun summaryPage(consultId: String): ConsultSummaryActivity {
        // The page is reached through its router path with consultId, so the test first checks
        // that the route resolves to ConsultSummaryActivity and then builds it from that intent.
        val intent = navigated("/consult/ConsultSummaryActivity", mapOf("consultId" to consultId))
        assertEquals(ConsultSummaryActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(ConsultSummaryActivity::class.java, intent).setup().get().also { settle() }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun theSummaryPageShowsTheConsultationAndSavesTheEditedSummary() {
        val consult = consult("血压偏高", "低盐饮食")
        val page = summaryPage(consult.id)
        val root = page.window.decorView
        assertEquals("王芳", root.text(R.id.tv_patient_name))
        // The sex and age line is built from this consultation's gender 0 and age 62.
        assertEquals("女 · 62岁", root.text(R.id.tv_patient_sex))
        assertEquals("血压偏高", root.text(R.id.et_conclusion))
        // The counter counts the loaded conclusion: four characters against a limit of 500.
        assertEquals("4/500", root.text(R.id.tv_conclusion_count))

        page.findViewById<EditText>(R.id.et_suggest).setText("低盐饮食，复查血脂")
        page.findViewById<View>(R.id.tv_sava).performClick()
        // Saving finishes the page once the server has replied, so settle waits for isFinishing.
        settle { page.isFinishing }
        assertTrue(page.isFinishing)
        assertEquals("低盐饮食，复查血脂", consult.suggest)
    }

    @Test
    fun anEmptySummaryCannotBeSaved() {
        val page = summaryPage(consult().id)
        val save = page.findViewById<View>(R.id.tv_sava)
        // Save stays disabled while either field is empty or holds only spaces, and it enables
        // only when both hold text.
        assertFalse(save.isEnabled)
        page.findViewById<EditText>(R.id.et_conclusion).setText("血压平稳")
        page.findViewById<EditText>(R.id.et_suggest).setText("   ")
        assertFalse(save.isEnabled)
        page.findViewById<EditText>(R.id.et_suggest).setText("按时服药")
        assertTrue(save.isEnabled)
    }

    @Test
    fun theRoomsSummarySheetLoadsAndSavesTheSummary() {
        val consult = consult("头晕好转", "继续观察")
        val sheet = ConsultSummaryFragment(host(), consult.id)
        sheet.show()
        // The sheet loads the consultation after it is shown, so the test waits until the
        // conclusion field is filled.
        settle { sheet.findViewById<EditText>(R.id.et_conclusion)!!.text.isNotEmpty() }
        assertEquals("继续观察", sheet.findViewById<EditText>(R.id.et_suggest)!!.text.toString())

        sheet.findViewById<EditText>(R.id.et_conclusion)!!.setText("头晕消失")
        sheet.findViewById<View>(R.id.tv_sava)!!.performClick()
        // A successful save dismisses the sheet, and the server's record then holds the edited
        // conclusion.
        settle { !sheet.isShowing }
        assertFalse(sheet.isShowing)
        assertEquals("头晕消失", consult.conclusion)
    }

    @Test
    fun thePicturesSheetListsTheChatsPicturesNewestFirst() {
        // The IM login lets the message manager send into the room's group.
        loginToIm("13600000001")
        val manager = V2TIMManager.getMessageManager()
        fun picture(name: String) = File(app.cacheDir, name).apply {
            outputStream().use { Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }.path
        val first = picture("ct.png")
        val second = picture("mri.png")
        // Two images are sent with a text message between them; only the images may be listed, the
        // later one first.
        manager.sendMessage(manager.createImageMessage(first), null, "room-g1", 0, false, null, null)
        manager.sendMessage(manager.createTextMessage("请看片子"), null, "room-g1", 0, false, null, null)
        manager.sendMessage(manager.createImageMessage(second), null, "room-g1", 0, false, null, null)

        val sheet = ShowChatImageFragment(host(), "room-g1")
        sheet.show()
        val list = sheet.findViewById<RecyclerView>(R.id.rv_list)!!
        settle { (list.adapter?.itemCount ?: 0) > 0 }
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf(second, first), (list.adapter as com.dalbebex.comm.weiget.adapter.ImageListAdapter).data)
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.tv_empty)!!.visibility)

        // A room whose chat holds no pictures says so.
        val empty = ShowChatImageFragment(host(), "room-g2")
        empty.show()
        settle()
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.tv_empty)!!.visibility)
    }

    @Test
    fun theHealthFileSheetShowsThePatientsFile() {
        // Gender 1 and age 66 are expected to appear as the "男  66" line, with two spaces.
        val patient = bind(doctorId, "赵六", gender = 1, age = 66)
        val host = host()
        HealthFileDialog(host, patient.id).show()
        settle()
        val dialog = host.supportFragmentManager.fragments.filterIsInstance<HealthFileDialog>().single()
        val root = dialog.requireView()
        var shown = emptyList<String>()
        // The dialog's view is laid out again on each pass so its texts can be read; the condition
        // is true once the patient's name is shown.
        settle {
            layOut(root)
            shown = texts(root)
            "赵六" in shown
        }
        assertTrue(shown.toString(), "赵六" in shown && "男  66" in shown && "基本信息" in shown)
    }
}
