/*
 * Adds the pharmacy recommendation entry. A result with request code 102 that carries a
 * RecommendationEntity under recommendationInfo is wrapped in a RecommendationAttachment, sent as
 * a custom message and followed by a success toast.
 */
package com.norrovio.hospital.im.session.action

import android.content.Intent

import com.dalbebex.im.R
import com.dalbebex.im.uikit.business.session.actions.BaseAction
import com.norrovio.hospital.im.message.MessageInfoUtil
import com.norrovio.hospital.im.session.custom.RecommendationAttachment
import com.norrovio.hospital.im.session.messagebean.RecommendationEntity

import ui.common.ToastUtils2

/**
 * 推荐药房
 */
class RecommendationAction : BaseAction(R.drawable.med_nim_message_action_pharmacy, R.string.input_panel_recommendation) {
    override fun onClick() {
        container.sessionProxy.getPatientMember()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 102) {
            val cardInfo = data?.getSerializableExtra("recommendationInfo") as RecommendationEntity
            val attachment = RecommendationAttachment()
            attachment.entity = cardInfo
            sendMessage(MessageInfoUtil.buildCustomMessage(attachment))
            // The toast appears as soon as the message is handed to sendMessage; no delivery
            // result is awaited here.
            ToastUtils2.show("发送成功")
        }
    }
}
