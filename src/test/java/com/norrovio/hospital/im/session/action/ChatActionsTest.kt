/*
 * Opens the P2P chat for a consultation put straight into the server's IM consultations map, and
 * drives its action panel. Tiles are reached by clicking the more-functions button and reading the
 * grid. Picker answers come back either through Robolectric's receiveResult or through
 * onActivityResult called with a hand-built request code. A send is observed by filtering the
 * chat's rows for successfully sent messages and keying them by the type parsed from each
 * message's JSON data, so each test waits with settle until its type appears.
 */
package com.norrovio.hospital.im.session.action

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import appserver.AppServer
import appserver.Consultation
import calratro.FlutterEngineManager
import com.dalbebex.im.R
import com.dalbebex.im.uikit.business.session.activity.P2PMessageActivity
import com.dalbebex.im.uikit.business.session.activity.P2PMessageActivityTest.Companion.loginDoctor
import com.dalbebex.im.uikit.business.session.activity.P2PMessageActivityTest.Companion.open
import com.dalbebex.im.uikit.business.session.activity.P2PMessageActivityTest.Companion.rows
import com.dalbebex.im.uikit.business.session.activity.P2PMessageActivityTest.Companion.settle
import com.norrovio.hospital.im.session.extension.CustomAttachParser
import com.norrovio.hospital.im.session.messagebean.CaseCardEntity
import com.norrovio.hospital.im.session.messagebean.FollowUpPlanEntity
import com.norrovio.hospital.im.session.messagebean.PrescriptionEntity
import com.norrovio.hospital.im.session.messagebean.RecommendationEntity
import com.norrovio.hospital.im.session.messagebean.ServicePackMsgEntity
import com.norrovio.hospital.im.session.custom.SufferingAttachment
import com.norrovio.stroke.StartRun.Companion.texts
import com.norrovio.stroke.common.base.YzyFlutterActivity
import com.tencent.imsdk.v2.V2TIMMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The chat's action panel: each card goes out through the IM from what its picker returns. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ChatActionsTest {

    /**
     * The shared server whose IM side holds the consultation that setUp adds and that each chat is
     * opened with.
     */
    private val server = AppServer.shared
    private lateinit var consultation: Consultation

    @Before
    fun setUp() {
        val doctorId = loginDoctor("13900000021")
        // A fresh store ID for each test keeps every run's consultation apart; patient_21 is the
        // IM peer the chat is opened with below.
        consultation = Consultation(server.store.nextId(), doctorId, "p21", "孙丽", "patient_21", appointmentStatus = 2)
        server.im.consultations[consultation.id] = consultation
    }

    /** The custom messages the chat has sent, by their type in the IM message's data. */
    private fun P2PMessageActivity.sentCards(): Map<String, com.norrovio.hospital.im.message.MedIMMessage> = rows()
        .filter { it.msgType == 128 && it.status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC }
        .associateBy { CustomAttachParser.parse(String(it.timMessage.customElem.data!!))!!.type }

    private fun P2PMessageActivity.tiles(): List<View> {
        // The panel stays hidden until this button is tapped, so the grid's children are read only
        // once settle has seen actionsLayout become visible.
        findViewById<View>(R.id.buttonMoreFunctionInText).performClick()
        settle { findViewById<View?>(R.id.actionsLayout)?.visibility == View.VISIBLE }
        val grid = findViewById<ViewGroup>(R.id.gridview)
        // Tiles come back in grid order, which the first test compares as a list of labels.
        return (0 until grid.childCount).map { grid.getChildAt(it) }
    }

    @Test
    fun thePanelOffersTheActionsShownOnItWhileTheQuestionnaireSummaryAndTheOthersStayHidden() {
        open("patient_21", consultation.id).onActivity { activity ->
            // Pictures and photos have their own buttons under the input; the questionnaire summary,
            // case, prescription and follow-up actions are not on the panel.
            assertEquals(listOf("推荐", "快捷回复", "病情"),
                activity.tiles().map { it.findViewById<TextView>(R.id.textView).text.toString() })
        }
    }

    @Test
    fun aConditionArticlePickedFromTheDoctorsWorksIsSentAsASufferingCard() {
        open("patient_21", consultation.id).onActivity { activity ->
            activity.tiles().single { it.findViewById<TextView>(R.id.textView).text == "病情" }.performClick()
            // The tap starts the picker for a result, and the record returned holds both the
            // intent and the request code that receiveResult needs to route the answer back.
            val picker = shadowOf(activity).nextStartedActivityForResult
            assertEquals(YzyFlutterActivity::class.java.name, picker.intent.component!!.className)
            // The route is checked in FlutterEngineManager's shared arguments map, not on the
            // intent.
            assertEquals("/my/my_works", FlutterEngineManager.arguments["routeName"])

            val article = """{"articleId":"a1","articleTitle":"卒中后如何康复","articleUrl":"http://127.0.0.1/a1"}"""
            // The extra is a JSON string without any consultation ID. The card checked below still
            // carries consultation.id, so the chat fills it in from the consultation it was opened
            // for.
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("sufferingInfo", article))
            settle { "sufferingCard" in activity.sentCards() }

            val card = activity.sentCards().getValue("sufferingCard")
            // userID on the sent message is the peer, the patient's IM account, not the doctor.
            assertEquals("patient_21", card.timMessage.userID)
            val entity = (card.attachment as SufferingAttachment).entity
            assertEquals("卒中后如何康复", entity.articleTitle)
            assertEquals(consultation.id, entity.consultationId)
        }
    }

    @Test
    fun eachCardReturnedByItsPickerPageGoesOutAsItsCustomMessage() {
        // The picker pages are declared by no page in the tree: their results arrive as each action's
        // request code (its place in the panel in bits 8..15, its own code below), the service pack's as 106.
        val results = listOf(
            Triple((1 shl 8) + 102, "recommendation", Intent().putExtra("recommendationInfo", RecommendationEntity().apply { recommendationId = "r1" })),
            Triple((7 shl 8) + 105, "caseCard", Intent().putExtra("caseInfo", CaseCardEntity().apply { caseId = "c1" })),
            Triple((8 shl 8) + 101, "prescription", Intent().putExtra("prescriptionInfo", PrescriptionEntity().apply { prescriptionId = "rx1"; prescriptionStatus = 1; diagnosis = "脑梗死" })),
            Triple((9 shl 8) + 104, "followUpPlan", Intent().putExtra("followUpPlanInfo", FollowUpPlanEntity().apply { followUpId = "f1"; followUpTitle = "卒中随访" })),
            Triple(106, "servicePackCard", Intent().putExtra("servicePackInfo", ServicePackMsgEntity().apply { servicePackId = "sp1"; servicePackName = "康复包" })))
        open("patient_21", consultation.id).onActivity { activity ->
            for ((requestCode, type, data) in results) {
                // The recommendation's code is (1 shl 8) + 102 = 256 + 102 = 358; the chat has to
                // split it back into place 1 and action 102. The service pack's 106 has no place
                // bits at all.
                activity.onActivityResult(requestCode, Activity.RESULT_OK, data)
                settle { type in activity.sentCards() }
            }
            val cards = activity.sentCards()
            assertEquals("r1", (cards.getValue("recommendation").attachment as com.norrovio.hospital.im.session.custom.RecommendationAttachment).entity.recommendationId)
            // A case card sent from the doctor's chat is expected to carry isFromPatient false.
            assertEquals(false, (cards.getValue("caseCard").attachment as com.norrovio.hospital.im.session.custom.CaseCardAttachment).entity.isFromPatient)
            assertEquals("rx1", (cards.getValue("prescription").attachment as com.norrovio.hospital.im.session.custom.PrescriptionAttachment).entity.prescriptionId)
            assertEquals("卒中随访", (cards.getValue("followUpPlan").attachment as com.norrovio.hospital.im.session.custom.FollowUpPlanAttachment).entity.followUpTitle)
            assertEquals("sp1", (cards.getValue("servicePackCard").attachment as com.norrovio.hospital.im.session.custom.ServicePackAttachment).entity.servicePackId)
            assertTrue(cards.values.all { it.timMessage.userID == "patient_21" })
            // Only the latest toast is read, so this shows that the last send announced success,
            // not each one.
            assertTrue("发送成功" in texts(ShadowToast.getLatestToast().view))

            // A cancelled picker sends nothing.
            val before = activity.rows().size
            // A cancelled result with null data must add no row; the count taken just before is
            // compared after settling.
            activity.onActivityResult((1 shl 8) + 102, Activity.RESULT_CANCELED, null)
            // A bare settle, because there is no condition to wait for when nothing should happen.
            settle()
            assertEquals(before, activity.rows().size)
        }
    }
}
