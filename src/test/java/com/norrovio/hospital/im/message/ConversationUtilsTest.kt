/*
 * Sends messages from a logged-in doctor to two patients through ImMessageSender, then reads the
 * IM SDK's conversation with each peer and checks what
 * ConversationUtils.timConversation2MedConversation builds from it. The preview is followed
 * further through MessageInfoUtil's digest and RecentContactAdapter's item type and key. Each send
 * counts its answer, so the conversations are read only after all of them have settled.
 */
package com.norrovio.hospital.im.message

import app.im.chat.ImMessageSender
import com.dalbebex.im.uikit.business.recent.adapter.RecentContactAdapter
import com.dalbebex.im.uikit.business.session.activity.P2PMessageActivityTest.Companion.loginDoctor
import com.dalbebex.im.uikit.business.session.activity.P2PMessageActivityTest.Companion.settle
import com.norrovio.hospital.im.session.custom.PrescriptionAttachment
import com.norrovio.hospital.im.session.messagebean.PrescriptionEntity
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessageManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The conversation previews, made from the IM's conversations of the messages sent. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ConversationUtilsTest {

    /** The IM's conversation with userID (the stand-in keeps them by conversation ID). */
    private fun conversation(userID: String): V2TIMConversation {
        // Reads the message manager's private conversations map by reflection; the key is the
        // peer's userID with c2c_ in front, and getValue throws NoSuchElementException if that
        // peer has no entry yet.
        val field = V2TIMMessageManager::class.java.getDeclaredField("conversations").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return (field.get(V2TIMManager.getMessageManager()) as Map<String, V2TIMConversation>).getValue("c2c_$userID")
    }

    @Test
    fun aConversationPreviewShowsItsLastMessageAndTheConsultationItBelongsTo() {
        loginDoctor("13900000051")
        // Each send's callback bumps this counter, so settle can wait until every send has been
        // answered before any conversation is read.
        var sent = 0
        // The consultation ID c51 and the 2 passed with the send come back on the preview as
        // consultId and consultStatus.
        ImMessageSender.sendMessage(MessageInfoUtil.buildTextMessage("请按时服药"), "patient_51", "c51", 2) { _, _, _ -> sent++ }
        val prescription = PrescriptionAttachment().apply { entity = PrescriptionEntity().apply { prescriptionId = "rx51"; prescriptionStatus = 3 } }
        ImMessageSender.sendMessage(MessageInfoUtil.buildCustomMessage(prescription), "patient_51", "c51", 2) { _, _, _ -> sent++ }
        settle { sent == 2 }

        // The prescription card was sent second, so it is the conversation's last message and the
        // digest checked below comes from its attachment rather than from the text.
        val preview = ConversationUtils.timConversation2MedConversation(conversation("patient_51"))
        assertEquals("c2c_patient_51", preview.conversationId)
        assertEquals("patient_51", preview.sessionId)
        assertEquals("c51", preview.consultId)
        assertEquals(2, preview.consultStatus)
        assertEquals("[处方笺审核不通过]", MessageInfoUtil.getMsgDigestFromAttachment(preview.lastMessage))
        assertEquals(1, RecentContactAdapter().getItemType(preview))
        // The key joins the item type checked on the line above to the conversation ID with an
        // underscore: 1 and c2c_patient_51 give 1_c2c_patient_51.
        assertEquals("1_c2c_patient_51", RecentContactAdapter().getItemKey(preview))

        // A text as the last message shows as itself; conversations sort newest first.
        ImMessageSender.sendMessage(MessageInfoUtil.buildTextMessage("下周复查"), "patient_52", "c52", 2) { _, _, _ -> sent++ }
        settle { sent == 3 }
        val newer = ConversationUtils.timConversation2MedConversation(conversation("patient_52"))
        assertEquals("下周复查", newer.lastMessage.extra)
        // sorted() uses the preview's own ordering: patient_52's last message came after
        // patient_51's, so it sorts first although it is listed second.
        assertEquals(listOf("patient_52", "patient_51"), listOf(preview, newer).sorted().map { it.sessionId })
    }
}
