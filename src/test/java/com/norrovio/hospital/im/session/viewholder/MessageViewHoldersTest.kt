/*
 * Feeds the chat custom messages as if the patient's app had sent them, then checks which view
 * holder class draws each row, what text it shows and what a tap opens. Every message goes through
 * ImMessageSender to the logged-in doctor's own IM user, so it arrives in the chat opened with
 * that same user. Rows come in send order, and the tests rely on this when they compare holders
 * and texts by index. A tap is checked by draining Robolectric's queue of started activities and
 * looking for the web view page's url extra.
 */
package com.norrovio.hospital.im.session.viewholder

import android.view.View
import android.widget.TextView
import app.im.chat.ImMessageSender
import com.dalbebex.im.R
import com.dalbebex.im.uikit.business.session.activity.P2PMessageActivity
import com.dalbebex.im.uikit.business.session.activity.P2PMessageActivityTest.Companion.itemOf
import com.dalbebex.im.uikit.business.session.activity.P2PMessageActivityTest.Companion.loginDoctor
import com.dalbebex.im.uikit.business.session.activity.P2PMessageActivityTest.Companion.open
import com.dalbebex.im.uikit.business.session.activity.P2PMessageActivityTest.Companion.rowViews
import com.dalbebex.im.uikit.business.session.activity.P2PMessageActivityTest.Companion.rows
import com.dalbebex.im.uikit.business.session.activity.P2PMessageActivityTest.Companion.settle
import com.norrovio.hospital.im.message.MessageInfoUtil
import com.norrovio.hospital.im.session.extension.CustomAttachParser
import com.norrovio.hospital.im.session.extension.DefaultCustomAttachment
import com.norrovio.stroke.StartRun.Companion.texts
import com.norrovio.stroke.module.webview.MedWebViewActivity
import com.tencent.imsdk.v2.V2TIMManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** How the chat draws each kind of custom message it receives, and where a tap on one leads. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MessageViewHoldersTest {

    /**
     * Set from the IM's logged-in user after loginDoctor, so it is the ID that messages are sent
     * to and that the chat is opened with.
     */
    private lateinit var me: String

    @Before
    fun setUp() {
        loginDoctor("13900000031")
        me = V2TIMManager.getInstance().loginUser
    }

    /** A custom message in the IM's {"type":…,"data":…} form, sent to this doctor as the other side's app sends it. */
    private fun receive(type: String, data: String) {
        // The data is spliced in as raw JSON, not as a quoted string, so each entry must itself be
        // valid JSON. No send callback is passed, so the tests wait on the row count instead.
        ImMessageSender.sendMessage(MessageInfoUtil.buildCustomMessage("""{"type":"$type","data":$data}""", null, null), me, "c1", 2, null)
    }

    /**
     * Matches a substring of the row's texts joined with |; single() fails the test when no row,
     * or more than one, contains it.
     */
    private fun P2PMessageActivity.rowOf(text: String): View = rowViews().single { text in texts(it).joinToString("|") }

    /**
     * Order matters: the first eight types have their own holders and the last three fall to the
     * default one, and the tap test sends only the first eight.
     */
    private val cards = listOf(
        "patientCard" to """{"patientMemberName":"王芳","patientMemberSex":"0","patientMemberAge":"56","contentDesc":"头晕三天"}""",
        "prescription" to """{"prescriptionId":"rx1","prescriptionStatus":1,"diagnosis":"脑梗死","contentDesc":"处方审核中","medicationAdvice":"饭后服用"}""",
        "followUpPlan" to """{"followUpId":"f1","followUpTitle":"卒中三月随访","contentDesc":"请按时完成随访"}""",
        "patientFollowUpRecord" to """{"followUpTitle":"卒中一月随访","formTitle":"日常生活能力","formId":"12","planItemPatientId":"34","patientMemberId":"56","planItemId":"78"}""",
        "caseCard" to """{"caseId":"case1","isFromPatient":true}""",
        "patientCardToTeam" to """{"patientMemberName":"李雷","patientMemberSex":1,"contentDesc":"言语不清"}""",
        "servicePackCard" to """{"servicePackId":"sp1","servicePackName":"卒中康复服务包"}""",
        "sufferingCard" to """{"articleId":"a1","articleTitle":"卒中后如何康复","articleUrl":"http://127.0.0.1/a1"}""",
        "questionnaireSummary" to """{"patientName":"王芳","mainClaim":"头晕"}""",
        "recommendation" to """{"recommendationId":"r1","medicationAdvice":"阿司匹林"}""",
        "penetrateMessage" to """{"event":"refresh"}""")

    @Test
    fun eachMessageTypeIsDrawnByItsOwnHolderAndTheOthersByTheDefaultOne() {
        open(me, null).onActivity { activity ->
            cards.forEach { (type, data) -> receive(type, data) }
            // All eleven rows must be present before holders and texts are compared by index.
            settle { activity.rows().size == cards.size }

            // itemOf gives the item bound to each row view; the expected class list below is in
            // send order.
            val drawn = activity.rowViews().map { activity.itemOf(it)!!.javaClass }
            assertEquals(listOf(MedMsgViewHolderPatientCard::class.java, MedMsgViewHolderPrescription::class.java,
                MedMsgViewHolderFollowUpPlan::class.java, MedMsgViewHolderFollowUpRecord::class.java,
                MedMsgViewHolderCaseCard::class.java, MedMsgViewHolderPatientCardTeam::class.java,
                MedMsgViewHolderServicePack::class.java, MedMsgViewHolderSuffering::class.java,
                MsgViewHolderDefCustom::class.java, MsgViewHolderDefCustom::class.java, MsgViewHolderDefCustom::class.java), drawn)
            val shown = activity.rowViews().map { texts(it).joinToString("|") }
            // The patient card turns patientMemberSex "0" into 女 and age "56" into 56岁, joined to
            // the name with dots.
            listOf("王芳 · 女 · 56岁", "诊断 脑梗死", "卒中三月随访", "我已填写完成该计划中的【日常生活能力】", "我已添加病历，点击【查看详情】可查看",
                "病情描述：言语不清", "卒中康复服务包", "卒中后如何康复", "[咨询小结]", "[推荐单]", "[自定义消息]")
                .forEachIndexed { i, text -> assertTrue("$text in ${shown[i]}", text in shown[i]) }
            // An unknown type keeps its data in the default attachment.
            assertTrue(activity.rows().last().attachment is DefaultCustomAttachment)
            // An unknown type keeps the whole data object as its JSON text, and the outer type is
            // dropped.
            assertEquals("""{"event":"refresh"}""", (activity.rows().last().attachment as DefaultCustomAttachment).content)
        }
        // Without a type field the parser returns null instead of a default attachment.
        assertNull(CustomAttachParser.parse("""{"data":{}}"""))
    }

    @Test
    fun tappingACardOpensThePageItsHolderNames() {
        val app = RuntimeEnvironment.getApplication()
        open(me, null).onActivity { activity ->
            cards.take(8).forEach { (type, data) -> receive(type, data) }
            settle { activity.rows().size == 8 }
            /** The address of the web page the tap opens, or null when it opens none. */
            fun tap(view: View): String? {
                // Drains activities that were already started, so the first web page found after
                // the click belongs to this tap.
                while (shadowOf(app).nextStartedActivity != null) continue
                // Past the cards' double-tap guard (800 ms of the wall clock).
                Thread.sleep(800)
                view.performClick()
                // ARouter's interceptors run on its own threads before the page starts.
                settle { shadowOf(app).peekNextStartedActivity() != null }
                // Other pages may start along the way, so started intents are consumed until the
                // web view one turns up or the queue runs dry; null means no web page opened.
                return generateSequence { shadowOf(app).nextStartedActivity }
                    .firstOrNull { it.component?.className == MedWebViewActivity::class.java.name }?.getStringExtra("url")
            }
            // The expected addresses are the configured H5 base plus a hash route, so they follow
            // whatever UrlConfig returns in this build.
            val h5 = config.UrlConfig.getH5Url()
            assertEquals("$h5#/recipe/detail/rx1/doctor", tap(activity.rowOf("诊断 脑梗死").findViewById(R.id.message_item_content)))
            // The record route takes formId, planItemPatientId, patientMemberId and planItemId in
            // that order: 12/34/56/78 from the message data.
            assertEquals("$h5#/interrogationDetail/doctor/12/34/56/78",
                tap(activity.rowOf("日常生活能力").findViewById(R.id.ll_follow_up_plan_detail)))
            // The suffering card opens its own articleUrl as it is, not an H5 route.
            assertEquals("http://127.0.0.1/a1", tap(activity.rowOf("卒中后如何康复").findViewById(R.id.message_item_content)))
            // The case and service-pack detail pages are declared by no page: nothing opens.
            assertNull(tap(activity.rowOf("我已添加病历").findViewById(R.id.ll_follow_up_plan_detail)))
            assertNull(tap(activity.rowOf("卒中康复服务包").findViewById(R.id.message_item_content)))
        }
    }

    @Test
    fun eachTipActionTypeShowsItsOwnText() {
        // The same text goes into subContentDesc with a suffix, so a row shows which of the two
        // fields it displays.
        fun tip(actionType: String, text: String) = """{"actionType":"$actionType","contentDesc":"$text","subContentDesc":"$text（患者）"}"""
        open(me, null).onActivity { activity ->
            listOf("1" to "血压偏高", "2" to "患者购买了随诊", "5" to "患者已实名认证", "9" to "医生助手提示", "12" to "医生已拒诊",
                "100" to "已发送邀请认证消息给患者", "77" to "不显示的提示", "99" to "不规范的提示", "3" to "本次问诊已结束")
                .forEach { (type, text) -> receive("notification", tip(type, text)) }
            // Nine tips are sent but seven rows are awaited, so the two that the later check finds
            // missing never become rows.
            settle { activity.rows().size == 7 }

            fun shown(text: String, id: Int) = activity.rowOf(text).findViewById<TextView>(id)
            // textSize is in pixels, and dividing by scaledDensity turns it back into sp: 11 here
            // and 13 for type 5.
            assertEquals(11f, shown("血压偏高", R.id.tv_custom_tip_message_warning).textSize / activity.resources.displayMetrics.scaledDensity, 0.01f)
            // This type shows subContentDesc, the text with the suffix, rather than contentDesc.
            assertEquals("患者购买了随诊（患者）", shown("患者购买了随诊", R.id.tv_custom_tip_message).text.toString())
            assertEquals(13f, shown("患者已实名认证", R.id.tv_custom_tip_message_warning).textSize / activity.resources.displayMetrics.scaledDensity, 0.01f)
            // These three calls check only that rowOf finds exactly one row with each text; the
            // view lookup itself is not asserted.
            shown("医生助手提示", R.id.tv_custom_tip_message_warning)
            shown("医生已拒诊", R.id.tv_custom_tip_message_warning)
            shown("已发送邀请认证消息给患者", R.id.tv_custom_tip_message_warning)
            // The end tip is found by 问诊结束, which its row shows after a line break; its
            // contentDesc 本次问诊已结束 does not contain that substring.
            assertTrue(shown("问诊结束", R.id.tv_end_consult_message).text.endsWith("\n问诊结束"))
            // 77 and 99 are not shown; the end tip (3, like 12) ends the chat's input.
            assertTrue(activity.rowViews().none { "不显示的提示" in texts(it) || "不规范的提示" in texts(it) })
            // After the end tip the text input is gone and the relaunch button is visible.
            assertEquals(View.GONE, activity.findViewById<View>(R.id.textMessageLayout).visibility)
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btn_relaunch_consultation).visibility)
        }
    }
}
