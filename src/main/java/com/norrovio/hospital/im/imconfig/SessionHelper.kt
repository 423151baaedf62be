/*
 * Sets up the chat UI at startup. init maps each custom message attachment class to the view
 * holder class that renders it, installs a session listener, and passes a one-to-one chat
 * customization to AppContextProvider. All state sits in companion-object fields, so one setup
 * serves the whole process. The registration and listener steps are documented as needing to run
 * after initialization completes, so init must be called only after that point.
 */
package com.norrovio.hospital.im.imconfig

import android.content.Context
import android.view.View

import a8.AppContextProvider

import com.dalbebex.im.R
import com.dalbebex.im.uikit.api.model.recent.RecentCustomization
import com.dalbebex.im.uikit.api.model.session.SessionCustomization
import com.dalbebex.im.uikit.business.session.activity.P2PMessageActivity
import com.dalbebex.im.uikit.impl.customization.DefaultRecentCustomization
import com.norrovio.hospital.im.entity.ConsultationInfoEntity
import com.norrovio.hospital.im.session.custom.CaseCardAttachment
import com.norrovio.hospital.im.session.custom.CustomTipAttachment
import com.norrovio.hospital.im.session.custom.FollowUpPlanAttachment
import com.norrovio.hospital.im.session.custom.FollowUpRecordAttachment
import com.norrovio.hospital.im.session.custom.PatientCardAttachment
import com.norrovio.hospital.im.session.custom.PatientCardTeamAttachment
import com.norrovio.hospital.im.session.custom.PrescriptionAttachment
import com.norrovio.hospital.im.session.custom.ServicePackAttachment
import com.norrovio.hospital.im.session.custom.SufferingAttachment
import com.norrovio.hospital.im.session.extension.CustomAttachment
import com.norrovio.hospital.im.session.viewholder.MedMsgViewHolderCaseCard
import com.norrovio.hospital.im.session.viewholder.MedMsgViewHolderFollowUpPlan
import com.norrovio.hospital.im.session.viewholder.MedMsgViewHolderFollowUpRecord
import com.norrovio.hospital.im.session.viewholder.MedMsgViewHolderPatientCard
import com.norrovio.hospital.im.session.viewholder.MedMsgViewHolderPatientCardTeam
import com.norrovio.hospital.im.session.viewholder.MedMsgViewHolderPrescription
import com.norrovio.hospital.im.session.viewholder.MedMsgViewHolderServicePack
import com.norrovio.hospital.im.session.viewholder.MedMsgViewHolderSuffering
import com.norrovio.hospital.im.session.viewholder.MedMsgViewHolderTip
import com.norrovio.hospital.im.session.viewholder.MsgViewHolderDefCustom

import b8.SessionListener

import com.tencent.imsdk.v2.V2TIMMessage

class SessionHelper {
    companion object {
        /**
         * Rebuilt by every getP2pCustomization call; the field keeps only the latest instance.
         */
        private var p2pCustomization: SessionCustomization? = null

        /**
         * 会诊讨论组聊天界面（包括普通群和高级群）
         */
        private var normalTeamCustomization: SessionCustomization? = null
        private var advancedTeamCustomization: SessionCustomization? = null//高级群
        private var recentCustomization: RecentCustomization? = null

        private fun getP2pCustomization(): SessionCustomization? {
            // A fresh customization is created on each call, so calling init twice replaces the
            // button list rather than adding to it.
            p2pCustomization = SessionCustomization()
            val actions = ArrayList<SessionCustomization.OptionsButton>()

            // The only options button; onClick gets the session id and the consultation entity and
            // hands both to P2PMessageActivity to refresh the consultation info.
            val infoButton = object : SessionCustomization.OptionsButton() {
                override fun onClick(
                    context: Context,
                    view: View,
                    sessionId: String,
                    entity: ConsultationInfoEntity
                ) {
                    P2PMessageActivity.refreshConsultationInfo(
                        context,
                        sessionId,
                        entity
                    )
                }
            }
            // The button is drawn with the action-bar "more" icon.
            infoButton.iconId = R.drawable.im_action_bar_more
            actions.add(infoButton)
            // The ?. is needed because p2pCustomization is a mutable nullable property, which
            // Kotlin will not smart-cast even right after assignment.
            p2pCustomization?.buttons = actions
            return p2pCustomization
        }

        /**
         * 最近联系人列表订制
         */
        private fun getRecentCustomization(): RecentCustomization? {
            recentCustomization = DefaultRecentCustomization()
            return recentCustomization
        }

        /**
         * 注册各种类型的ViewHolder来定制消息样式
         * 需要在初始化完成后调用
         */
        private fun registerViewHolders() {
            // 医疗自定义样式请使用以下代码
            AppContextProvider.registerViewHolder(
                CustomAttachment::class.java,
                MsgViewHolderDefCustom::class.java
            )
            // Each call pairs an attachment class with the holder class that draws it; the generic
            // CustomAttachment maps to MsgViewHolderDefCustom above, and each specific attachment
            // type gets its own holder from here on.
            AppContextProvider.registerViewHolder(CustomTipAttachment::class.java, MedMsgViewHolderTip::class.java)
            AppContextProvider.registerViewHolder(
                PatientCardAttachment::class.java,
                MedMsgViewHolderPatientCard::class.java
            )
            AppContextProvider.registerViewHolder(
                PrescriptionAttachment::class.java,
                MedMsgViewHolderPrescription::class.java
            )
            AppContextProvider.registerViewHolder(
                FollowUpPlanAttachment::class.java,
                MedMsgViewHolderFollowUpPlan::class.java
            )
            AppContextProvider.registerViewHolder(
                FollowUpRecordAttachment::class.java,
                MedMsgViewHolderFollowUpRecord::class.java
            )
            AppContextProvider.registerViewHolder(
                CaseCardAttachment::class.java,
                MedMsgViewHolderCaseCard::class.java
            )
            AppContextProvider.registerViewHolder(
                PatientCardTeamAttachment::class.java,
                MedMsgViewHolderPatientCardTeam::class.java
            )
            AppContextProvider.registerViewHolder(
                ServicePackAttachment::class.java,
                MedMsgViewHolderServicePack::class.java
            )
            AppContextProvider.registerViewHolder(
                SufferingAttachment::class.java,
                MedMsgViewHolderSuffering::class.java
            )
        }

        /**
         * 设置会话界面点击事件响应处理,需要在初始化完成后调用。
         */
        private fun setSessionListener() {
            // Installs the listener that AppContextProvider receives for avatar clicks,
            // ack-message clicks and avatar long-clicks on V2TIMMessage items.
            AppContextProvider.setSessionListener(object : SessionListener {
                override fun onAvatarClicked(context: Context, message: V2TIMMessage) {}
                override fun onAckMsgClicked(context: Context, message: V2TIMMessage) {}
                override fun onAvatarLongClicked(context: Context, message: V2TIMMessage) {}
            })
        }

        /**
         * Entry point for the chat setup, run in this order: view holders, then the listener, then
         * the one-to-one customization.
         */
        fun init() {
            registerViewHolders()
            setSessionListener()
            // getP2pCustomization both builds the customization and stores it in p2pCustomization
            // before it is passed on.
            AppContextProvider.setP2pCustomization(getP2pCustomization())
        }
    }
}
