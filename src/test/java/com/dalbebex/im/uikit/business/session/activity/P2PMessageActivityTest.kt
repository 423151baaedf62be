package com.dalbebex.im.uikit.business.session.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import app.util2.AppInitializer
import appserver.AppServer
import appserver.Consultation
import appserver.Session
import com.alibaba.android.arouter.launcher.ARouter
import com.dalbebex.comm.service.ImAbilityProvideService
import com.dalbebex.comm.user.UserControl
import com.dalbebex.im.R
import com.dalbebex.im.uikit.common.media.model.GLImage
import com.dalbebex.im.uikit.business.session.module.list.MsgAdapter
import picker.ImagePicker
import java.io.File
import com.norrovio.hospital.im.message.MedIMMessage
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The one-to-one chat of a consultation, with the IM and server stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class P2PMessageActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppServer.shared
        }

        /** Runs the main looper until [done] holds (the server's answers come back on it). */
        fun settle(done: () -> Boolean = { false }) {
            val deadline = System.currentTimeMillis() + 5000
            do {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
                Thread.sleep(20)
            } while (!done() && System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** A doctor logged into the app (server token) and, after consent, into IM; returns the doctor's id. */
        fun loginDoctor(phone: String): String {
            val server = AppServer.shared
            val doctor = server.store.doctorByPhone(phone) ?: server.store.register(phone)
            val token = "token-$phone"
            server.store.sessions[token] = Session(server.store.accountIds.getValue(doctor.id), doctor.id, Long.MAX_VALUE)
            UserControl.instance.updateUserInfo(token = token, userId = doctor.id, updateToken = true)
            AppInitializer.initIm()
            val im = ARouter.getInstance().build("/imService/ImAbilityService").navigation() as ImAbilityProvideService
            im.loginIm(null, "doctor_${doctor.id}", "sig-${doctor.id}", null)
            settle { V2TIMManager.getInstance().loginUser != null }
            return doctor.id
        }
    }

    private val server = AppServer.shared
    private lateinit var doctorId: String

    @Before
    fun setUp() {
        doctorId = loginDoctor("13900000001")
    }

    private fun open(account: String, consultationId: String?): ActivityScenario<P2PMessageActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), P2PMessageActivity::class.java)
            .putExtra("account", account)
            .putExtra("consultationId", consultationId)
        return ActivityScenario.launch<P2PMessageActivity>(intent).also { settle() }
    }

    private fun P2PMessageActivity.rows(): List<MedIMMessage> =
        (findViewById<RecyclerView>(R.id.messageListView).adapter as MsgAdapter).data

    private fun P2PMessageActivity.send(text: String) {
        findViewById<EditText>(R.id.editTextMessage).setText(text)
        findViewById<View>(R.id.buttonSendMessage).performClick()
    }

    @Test
    fun theFirstReplyStartsTheConsultationAndTheTextGoesOutThroughIm() {
        val consultation = Consultation(server.store.nextId(), doctorId, "p1", "王芳", "patient_1")
        server.im.consultations[consultation.id] = consultation
        open("patient_1", consultation.id).onActivity { activity ->
            activity.send("您好，请描述一下症状")
            settle { activity.rows().size == 2 }

            val (tip, text) = activity.rows()
            assertEquals(128, tip.msgType)
            assertEquals("您好，请描述一下症状", text.text)
            assertEquals(V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC, text.status)
            assertEquals("patient_1", text.timMessage.userID)
            assertEquals(2, consultation.appointmentStatus)
            assertEquals("", activity.findViewById<EditText>(R.id.editTextMessage).text.toString())

            // The consultation is in service now, so the next text goes straight out.
            activity.send("好的")
            settle { activity.rows().size == 3 }
            assertEquals("好的", activity.rows().last().text)
            val list = activity.findViewById<RecyclerView>(R.id.messageListView)
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            val shown = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView?>(R.id.nim_message_item_text_body)?.text?.toString() }
            assertTrue(shown.toString(), shown.containsAll(listOf("您好，请描述一下症状", "好的")))
        }
    }

    /** Lays the list out on a phone-sized screen and returns the rows' views. */
    private fun P2PMessageActivity.rowViews(): List<View> {
        val list = findViewById<RecyclerView>(R.id.messageListView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun aPickedPictureIsSentAsAnImageMessage() {
        val consultation = Consultation(server.store.nextId(), doctorId, "p2", "李雷", "patient_2", appointmentStatus = 2)
        server.im.consultations[consultation.id] = consultation
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "x-ray.png")
        picture.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        open("patient_2", consultation.id).onActivity { activity ->
            activity.findViewById<View>(R.id.med_msg_action_img).performClick()
            val picker = shadowOf(activity).nextStartedActivityForResult
            assertEquals(ImagePicker::class.java.name, picker.intent.component!!.className)

            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                Intent().putExtra("extra_result_items", arrayListOf(GLImage(picture.path))))
            settle { activity.rows().any { it.msgType == 32 && it.status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC } }

            val image = activity.rows().last { it.msgType == 32 }
            assertEquals(V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC, image.status)
            assertEquals(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, image.timMessage.elemType)
            assertEquals("patient_2", image.timMessage.userID)
            assertTrue(activity.rowViews().any { it.findViewById<View?>(R.id.message_item_thumb_thumbnail) != null })
        }
    }

    @Test
    fun aQuickReplyPickedFromTheServersListGoesIntoTheInput() {
        server.im.quickReplies[doctorId] = mutableListOf(appserver.QuickReply("q1", "请按时服药"), appserver.QuickReply("q2", "明天复查"))
        val consultation = Consultation(server.store.nextId(), doctorId, "p4", "张伟", "patient_4", appointmentStatus = 2)
        server.im.consultations[consultation.id] = consultation
        open("patient_4", consultation.id).onActivity { activity ->
            activity.findViewById<View>(R.id.buttonMoreFunctionInText).performClick()
            settle()
            val grid = activity.findViewById<android.view.ViewGroup>(R.id.gridview)
            val tile = (0 until grid.childCount).map { grid.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.textView).text == "快捷回复" }
            tile.performClick()
            settle()
            val dialog = activity.supportFragmentManager.fragments
                .filterIsInstance<com.norrovio.hospital.im.business.usefulexpressions.QuickReplyListDialog>().single()
            val list = dialog.requireView().findViewById<RecyclerView>(com.dalbebex.im.R.id.rv_quick_reply_list)
            settle { (list.adapter?.itemCount ?: 0) == 2 }
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1200)
            val second = list.findViewHolderForAdapterPosition(1)!!.itemView
            assertEquals("明天复查", second.findViewById<TextView>(R.id.tv_quick_reply_text).text.toString())
            // The swipe list wraps each row; the click listener sits on the row's own root.
            var row: View = second.findViewById(R.id.tv_quick_reply_text)
            while (!row.hasOnClickListeners()) row = row.parent as View
            row.performClick()
            settle()

            assertEquals("明天复查", activity.findViewById<EditText>(R.id.editTextMessage).text.toString())
            activity.findViewById<View>(R.id.buttonSendMessage).performClick()
            settle { activity.rows().any { it.text == "明天复查" } }
        }
    }
}
