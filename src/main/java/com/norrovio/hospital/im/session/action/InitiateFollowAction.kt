/*
 * Sends a follow-up plan card. When a result with request code 104 arrives, the FollowUpPlanEntity
 * read from the followUpPlanInfo extra is wrapped in a FollowUpPlanAttachment and sent as a custom
 * message.
 */
package com.norrovio.hospital.im.session.action

import android.content.Intent

import com.blankj.utilcode.util.LogUtils
import com.dalbebex.im.R
import com.dalbebex.im.uikit.business.session.actions.BaseAction
import com.norrovio.hospital.im.message.MessageInfoUtil
import com.norrovio.hospital.im.session.custom.FollowUpPlanAttachment
import com.norrovio.hospital.im.session.messagebean.FollowUpPlanEntity

/**
 * 随访计划
 */
class InitiateFollowAction : BaseAction(R.drawable.med_nim_message_action_initiate_follow, R.string.input_panel_initiate_follow) {

    override fun isShowOnBottomPanel(): Boolean = false

    override fun onClick() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is logged, whatever its request code, before the 104 check.
        LogUtils.d("随访计划回传值=="+ data)
        if (requestCode == 104) {
            // Expects the result intent to carry a FollowUpPlanEntity under followUpPlanInfo.
            val prescriptionEntity = data?.getSerializableExtra("followUpPlanInfo") as FollowUpPlanEntity
            val attachment = FollowUpPlanAttachment()
            attachment.entity = prescriptionEntity
            sendMessage(MessageInfoUtil.buildCustomMessage(attachment))
        }
    }
}
