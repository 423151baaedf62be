/*
 * Tests `P2PMessageActivity` against `AppServer.shared` and the `V2TIMManager` the chat sends
 * through. The companion's helpers are also used by other test classes: `loginDoctor` logs a
 * doctor into the server and IM, `open` launches the chat from extras, and `rows`, `rowViews` and
 * `itemOf` read the adapter's messages, the laid-out rows and their items. Server and IM answers
 * come back on the main looper, so every step that waits for them calls `settle`. `setUp` logs one
 * doctor in before each test, and each test seeds `server.im`'s consultations, quick replies or
 * records before calling `open`.
 */
package com.dalbebex.im.uikit.business.session.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import a8.AppContextProvider
import app.chat.item.AudioMessageItem
import app.util2.AppInitializer
import appserver.AppServer
import appserver.Consultation
import appserver.ImRecord
import appserver.Session
import com.alibaba.android.arouter.launcher.ARouter
import com.dalbebex.comm.service.ImAbilityProvideService
import com.dalbebex.comm.entity.UserEntity
import com.dalbebex.comm.user.UserControl
import com.dalbebex.im.R
import com.dalbebex.im.uikit.api.model.session.SessionCustomization
import com.dalbebex.im.uikit.common.ui.recyclerview.holder.BaseViewHolder
import com.dalbebex.im.uikit.common.media.model.GLImage
import com.dalbebex.im.uikit.business.session.module.list.MsgAdapter
import com.norrovio.hospital.im.session.custom.CustomTipAttachment
import com.norrovio.hospital.im.session.messagebean.InterrogationTipEntity
import com.norrovio.hospital.im.session.viewholder.MedMsgViewHolderTip
import com.norrovio.stroke.module.patient.PatientListTest.Companion.layOut
import picker.ImagePicker
import java.io.File
import com.norrovio.hospital.im.message.MedIMMessage
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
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
        /** Runs the main looper until [done] holds (the server's answers come back on it). */
        fun settle(done: () -> Boolean = { false }) {
            // The cap is 5 seconds of wall-clock time. With the default condition, which never
            // holds, `settle` always runs the looper for the full 5 s.
            val deadline = System.currentTimeMillis() + 5000
            // `do`-`while` runs at least one pass even when `done` already holds.
            do {
                // `idleFor` moves Robolectric's clock 50 ms and fires posts that fall due. The 20
                // ms real sleep lets other threads post their results, so there are at most about
                // 250 passes before the deadline.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
                Thread.sleep(20)
            } while (!done() && System.currentTimeMillis() < deadline)
            // A final idle runs anything the last pass's callbacks posted before `settle` returns.
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** A doctor logged into the app (server token) and, after consent, into IM; returns the doctor's id. */
        fun loginDoctor(phone: String): String {
            val server = AppServer.shared
            // Reuses the doctor already registered for this phone, so repeated calls with one
            // phone register it only once.
            val doctor = server.store.doctorByPhone(phone) ?: server.store.register(phone)
            val token = "token-$phone"
            // `getValue` throws if the store holds no account id for the doctor. The key is the
            // same token string handed to `UserControl` on the next line.
            server.store.sessions[token] = Session(server.store.accountIds.getValue(doctor.id), doctor.id, Long.MAX_VALUE)
            UserControl.instance.updateUserInfo(UserEntity(id = doctor.id), true, token, doctor.id)
            // IM is initialized before the IM service is fetched and used for login.
            AppInitializer.initIm()
            val im = ARouter.getInstance().build("/imService/ImAbilityService").navigation() as ImAbilityProvideService
            // The IM user id is "doctor_" followed by the doctor id, and the signature is "sig-"
            // followed by the id; `ImApplicationTest` shows that an empty signature is refused.
            im.loginIm(null, "doctor_${doctor.id}", "sig-${doctor.id}", null)
            // IM login completes later; this returns once `V2TIMManager` reports a login user, or
            // after 5 s.
            settle { V2TIMManager.getInstance().loginUser != null }
            return doctor.id
        }

        /** Opens the chat with account, as its opener would (the page that does is not in the tree). */
        fun open(account: String, consultationId: String?, customization: SessionCustomization? = null): ActivityScenario<P2PMessageActivity> {
            // The account is the IM id of the other side, such as "patient_1"; the consultation id
            // and customization may be null.
            val intent = Intent(RuntimeEnvironment.getApplication(), P2PMessageActivity::class.java)
                .putExtra("account", account)
                .putExtra("consultationId", consultationId)
                .putExtra("customization", customization)
            // `settle` without a condition gives the page the full 5 s to finish its first loads
            // before the test acts.
            return ActivityScenario.launch<P2PMessageActivity>(intent).also { settle() }
        }

        /**
         * Returns the adapter's message list in display order, not views.
         */
        fun P2PMessageActivity.rows(): List<MedIMMessage> =
            (findViewById<RecyclerView>(R.id.messageListView).adapter as MsgAdapter).data

        /** Lays the list out on a tall screen (all rows drawn) and returns the rows' views. */
        fun P2PMessageActivity.rowViews(): List<View> {
            val list = findViewById<RecyclerView>(R.id.messageListView)
            layOut(list, 20000)
            // Only attached children are listed; with the tall layout, that is every row.
            return (0 until list.childCount).map { list.getChildAt(it) }
        }

        /** The item (view holder) that draws the row. */
        fun P2PMessageActivity.itemOf(row: View): Any? =
            (findViewById<RecyclerView>(R.id.messageListView).getChildViewHolder(row) as BaseViewHolder).item
    }

    private val server = AppServer.shared
    private lateinit var doctorId: String

    @Before
    fun setUp() {
        // Every test uses the same phone, which `loginDoctor` reuses after the first registration.
        doctorId = loginDoctor("13900000001")
    }

    /**
     * Sends as a user would, by filling the input and then clicking send.
     */
    private fun P2PMessageActivity.send(text: String) {
        findViewById<EditText>(R.id.editTextMessage).setText(text)
        findViewById<View>(R.id.buttonSendMessage).performClick()
    }

    @Test
    fun theFirstReplyStartsTheConsultationAndTheTextGoesOutThroughIm() {
        // Built without `appointmentStatus`, unlike the other tests, which pass 2; the chat is
        // opened after it is registered with `server.im`.
        val consultation = Consultation(server.store.nextId(), doctorId, "p1", "王芳", "patient_1")
        server.im.consultations[consultation.id] = consultation
        open("patient_1", consultation.id).onActivity { activity ->
            activity.send("您好，请描述一下症状")
            // The first send produces two rows: a tip followed by the text.
            settle { activity.rows().size == 2 }

            // Destructuring takes the first two rows; the wait above ensured that there are
            // exactly two.
            val (tip, text) = activity.rows()
            // 128 is the tip row's `msgType`, and the row comes before the doctor's text.
            assertEquals(128, tip.msgType)
            assertEquals("您好，请描述一下症状", text.text)
            assertEquals(V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC, text.status)
            assertEquals("patient_1", text.timMessage.userID)
            // The first reply moved the consultation to status 2, the value the other tests start
            // from.
            assertEquals(2, consultation.appointmentStatus)
            // After a send, the input is cleared to an empty string.
            assertEquals("", activity.findViewById<EditText>(R.id.editTextMessage).text.toString())

            // The consultation is in service now, so the next text goes straight out.
            activity.send("好的")
            // This time only one row is added, with no tip, because the consultation is already in
            // service.
            settle { activity.rows().size == 3 }
            assertEquals("好的", activity.rows().last().text)
            val list = activity.findViewById<RecyclerView>(R.id.messageListView)
            layOut(list)
            // Rows without a text body, such as the tip, return null from `findViewById` and are
            // dropped by `mapNotNull`.
            val shown = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView?>(R.id.nim_message_item_text_body)?.text?.toString() }
            // The list of shown texts is the failure message, so a failing run prints what was
            // actually drawn.
            assertTrue(shown.toString(), shown.containsAll(listOf("您好，请描述一下症状", "好的")))
        }
    }

    @Test
    fun aPickedPictureIsSentAsAnImageMessage() {
        // Created at status 2, so the chat skips the start step the first test goes through.
        val consultation = Consultation(server.store.nextId(), doctorId, "p2", "李雷", "patient_2", appointmentStatus = 2)
        server.im.consultations[consultation.id] = consultation
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "x-ray.png")
        // Writes a real 64×48 PNG into the cache directory, so the picked path points to readable
        // image data.
        picture.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        open("patient_2", consultation.id).onActivity { activity ->
            activity.findViewById<View>(R.id.med_msg_action_img).performClick()
            // The click starts `ImagePicker` for a result; `nextStartedActivityForResult` removes
            // that request from the queue.
            val picker = shadowOf(activity).nextStartedActivityForResult
            assertEquals(ImagePicker::class.java.name, picker.intent.component!!.className)

            // Delivers the result the picker would return: `RESULT_OK`, with a list of one
            // `GLImage` under "extra_result_items".
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                Intent().putExtra("extra_result_items", arrayListOf(GLImage(picture.path))))
            // `msgType` 32 marks image rows; the wait ends only once one has reached send-success.
            settle { activity.rows().any { it.msgType == 32 && it.status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC } }

            val image = activity.rows().last { it.msgType == 32 }
            assertEquals(V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC, image.status)
            assertEquals(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, image.timMessage.elemType)
            assertEquals("patient_2", image.timMessage.userID)
            // At least one laid-out row has an image thumbnail view.
            assertTrue(activity.rowViews().any { it.findViewById<View?>(R.id.message_item_thumb_thumbnail) != null })
        }
    }

    @Test
    fun aQuickReplyPickedFromTheServersListGoesIntoTheInput() {
        // The doctor's two replies are stored on the server before the chat opens; the dialog
        // loads them from there.
        server.im.quickReplies[doctorId] = mutableListOf(appserver.QuickReply("q1", "请按时服药"), appserver.QuickReply("q2", "明天复查"))
        val consultation = Consultation(server.store.nextId(), doctorId, "p4", "张伟", "patient_4", appointmentStatus = 2)
        server.im.consultations[consultation.id] = consultation
        open("patient_4", consultation.id).onActivity { activity ->
            activity.findViewById<View>(R.id.buttonMoreFunctionInText).performClick()
            settle()
            val grid = activity.findViewById<android.view.ViewGroup>(R.id.gridview)
            // Finds the tile by its label; `first` throws if no tile carries that label.
            val tile = (0 until grid.childCount).map { grid.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.textView).text == "快捷回复" }
            tile.performClick()
            settle()
            // `single` requires exactly one `QuickReplyListDialog` among the activity's fragments.
            val dialog = activity.supportFragmentManager.fragments
                .filterIsInstance<com.norrovio.hospital.im.business.usefulexpressions.QuickReplyListDialog>().single()
            val list = dialog.requireView().findViewById<RecyclerView>(com.dalbebex.im.R.id.rv_quick_reply_list)
            // The dialog's list fills after the server answers, so the test waits until both
            // replies are bound.
            settle { (list.adapter?.itemCount ?: 0) == 2 }
            layOut(list, 1200)
            // Position 1 is the second seeded reply; `!!` fails the test if that row has no view
            // after layout.
            val second = list.findViewHolderForAdapterPosition(1)!!.itemView
            assertEquals("明天复查", second.findViewById<TextView>(R.id.tv_quick_reply_text).text.toString())
            // The swipe list wraps each row; the click listener sits on the row's own root.
            var row: View = second.findViewById(R.id.tv_quick_reply_text)
            // Climbs from the text view toward the root until a view has a click listener; a
            // non-`View` parent reached first throws `ClassCastException`.
            while (!row.hasOnClickListeners()) row = row.parent as View
            row.performClick()
            settle()

            // Picking a reply only fills the input and does not send it.
            assertEquals("明天复查", activity.findViewById<EditText>(R.id.editTextMessage).text.toString())
            activity.findViewById<View>(R.id.buttonSendMessage).performClick()
            // Clicking send then adds a row with that text.
            settle { activity.rows().any { it.text == "明天复查" } }
        }
    }

    @Test
    fun holdingTheRecordButtonSendsAVoiceMessageWhenReleased() {
        val consultation = Consultation(server.store.nextId(), doctorId, "p3", "韩梅", "patient_3", appointmentStatus = 2)
        server.im.consultations[consultation.id] = consultation
        // Grants the microphone permission up front, so recording starts without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        open("patient_3", consultation.id).onActivity { activity ->
            activity.findViewById<View>(R.id.buttonAudioMessage).performClick()
            settle()
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layoutAudio).visibility)

            // Pressed and released on the button (a release off it discards the recording).
            val record = activity.findViewById<View>(R.id.audioRecord)
            // Takes the button's screen position and aims at its centre. For example, at (0, 1000)
            // with size 300×100 the touch lands at (150, 1050).
            val at = IntArray(2).also { record.getLocationOnScreen(it) }
            val x = at[0] + record.width / 2f
            val y = at[1] + record.height / 2f
            val now = SystemClock.uptimeMillis()
            // Both events share one down time; the up event is stamped 1500 ms later, so the press
            // spans 1.5 s of event time.
            record.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
            // Runs the looper between press and release, so the recording has started before the
            // release arrives.
            settle()
            record.dispatchTouchEvent(MotionEvent.obtain(now, now + 1500, MotionEvent.ACTION_UP, x, y, 0))
            // `msgType` 48 marks voice rows; the wait ends once one has reached send-success.
            settle { activity.rows().any { it.msgType == 48 && it.status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC } }

            val voice = activity.rows().last { it.msgType == 48 }
            // The voice is sent as an IM file element, with the remote extension's `imType` set to
            // "audio".
            assertEquals(V2TIMMessage.V2TIM_ELEM_TYPE_FILE, voice.timMessage.elemType)
            assertEquals("audio", voice.remoteExtension.imType)
            assertTrue(File(voice.dataPath).isFile)
            // The recorded file exists locally, and its path ends with the message's uuid.
            assertTrue(voice.dataPath.endsWith(voice.uuid))
            // `itemOf` shows that some laid-out row is drawn by an `AudioMessageItem`.
            assertTrue(activity.rowViews().any { activity.itemOf(it) is AudioMessageItem })
        }
    }

    @Test
    fun anEndOfConsultationTipEndsTheSessionAndShowsAsATip() {
        // The chat is opened with the logged-in IM user itself, so a message sent to that user
        // shows in this chat.
        val me = V2TIMManager.getInstance().loginUser
        open(me, null).onActivity { activity ->
            val tip = CustomTipAttachment().apply {
                // The tip entity is serialized with `toJson`, and its bytes become the custom
                // message's data.
                tipEntity = InterrogationTipEntity().apply { actionType = "3"; contentDesc = "本次问诊已结束" }
            }
            val manager = V2TIMManager.getMessageManager()
            manager.sendMessage(manager.createCustomMessage(tip.toJson().toByteArray(), null, null), me, null, 0, false, null, null)
            settle { activity.rows().isNotEmpty() }

            // `single` requires that the tip is the only row, and its attachment is decoded back
            // into a `CustomTipAttachment`.
            assertTrue(activity.rows().single().attachment is CustomTipAttachment)
            // After the tip, the text input is hidden and the relaunch button is shown.
            assertEquals(View.GONE, activity.findViewById<View>(R.id.textMessageLayout).visibility)
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btn_relaunch_consultation).visibility)
            val row = activity.rowViews().single()
            // The sent `contentDesc` is "本次问诊已结束", which does not end with "问诊结束", so the row
            // shows text of its own.
            assertTrue(row.findViewById<TextView>(R.id.tv_end_consult_message).text.endsWith("问诊结束"))
            val holder = activity.findViewById<RecyclerView>(R.id.messageListView).getChildViewHolder(row)
            assertTrue((holder as com.dalbebex.im.uikit.common.ui.recyclerview.holder.BaseViewHolder).item is MedMsgViewHolderTip)
        }
    }

    @Test
    fun theServersHistoryOfTheChatComesBeforeTheNewMessages() {
        val me = V2TIMManager.getInstance().loginUser
        val consultation = Consultation(server.store.nextId(), doctorId, "p5", "赵敏", "patient_5", appointmentStatus = 2)
        server.im.consultations[consultation.id] = consultation
        // Times are in seconds: the records lie 0, 30, 60 and 90 s after `hourAgo`.
        val hourAgo = System.currentTimeMillis() / 1000 - 3600
        // Builds a record whose body is a one-element JSON array holding a text element.
        fun text(key: String, from: String, to: String, at: Long, text: String) =
            ImRecord(key, from, to, at, """[{"MsgType":"TIMTextElem","MsgContent":{"Text":"$text"}}]""")
        // The records are added out of time order, so the rows' order can only come from sorting
        // by time.
        server.im.records += listOf(
            text("h2", me, "patient_5", hourAgo + 60, "请上传检查报告"),
            text("h1", "patient_5", me, hourAgo, "医生您好，我头晕"),
            text("h3", "patient_6", me, hourAgo + 30, "另一位患者的消息"),
            // A file sent without the IM's custom data (no voice length) is listed too, with no text.
            ImRecord("h4", "patient_5", me, hourAgo + 90, """[{"MsgType":"TIMFileElem","MsgContent":{"UUID":"f1"}}]"""))
        open("patient_5", consultation.id).onActivity { activity ->
            settle { activity.rows().size == 3 }
            // Sorted by time: h1 at +0 s, h2 at +60 s, then the file record h4 at +90 s, whose
            // text is null.
            assertEquals(listOf("医生您好，我头晕", "请上传检查报告", null), activity.rows().map { it.text })
            // `isSelf` is true only for h2, the record sent from the logged-in user.
            assertEquals(listOf(false, true, false), activity.rows().map { it.isSelf })

            activity.send("今天感觉怎么样")
            settle { activity.rows().any { it.text == "今天感觉怎么样" && it.status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC } }
            // Filtering on `msgType` 0 keeps the file record's row too, and the new text comes
            // after all the history.
            assertEquals(listOf("医生您好，我头晕", "请上传检查报告", null, "今天感觉怎么样"),
                activity.rows().filter { it.msgType == 0 }.map { it.text })
        }
    }

    @Test
    fun theToolbarOfAChatOpenedWithTheP2PCustomizationHasTheConsultationInfoButton() {
        // Opened without a consultation id, but with the P2P customization that adds the toolbar
        // button.
        open("patient_7", null, AppContextProvider.getP2pCustomization()).onActivity { activity ->
            val button = activity.toolbar.touchables.filterIsInstance<ImageView>()
                .single { shadowOf(it.drawable).createdFromResId == R.drawable.im_action_bar_more }
            // Until the chat knows its consultation, a tap does nothing.
            button.performClick()
            // Gives the chat a consultation, so the next tap takes effect.
            activity.consultationInfo = com.norrovio.hospital.im.entity.ConsultationInfoEntity()
            // Then it hands the info to the open chat (P2PMessageActivity.refreshConsultationInfo),
            // whose fragment does nothing with it in this code.
            button.performClick()
            // `activeFragment` is the open chat's own `messageFragment`.
            assertTrue(P2PMessageActivity.activeFragment === activity.messageFragment)
        }
    }
}
