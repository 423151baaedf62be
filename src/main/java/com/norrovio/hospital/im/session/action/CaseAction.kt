/*
 * Sends a case card into the chat. When a result with request code 105 arrives, the returned
 * CaseCardEntity is marked as not from the patient, wrapped in a CaseCardAttachment and sent as a
 * custom message.
 */
package com.norrovio.hospital.im.session.action

import android.content.Intent

import com.dalbebex.im.R
import com.dalbebex.im.uikit.business.session.actions.BaseAction
import com.norrovio.hospital.im.message.MessageInfoUtil
import com.norrovio.hospital.im.session.custom.CaseCardAttachment
import com.norrovio.hospital.im.session.messagebean.CaseCardEntity

class CaseAction : BaseAction(R.drawable.med_nim_message_action_case, R.string.input_panel_case) {
    override fun isShowOnBottomPanel(): Boolean = false

    override fun onClick() {
        container.sessionProxy.getPatientMember()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 105) {
            // Expects the result intent to carry a CaseCardEntity under the caseInfo key.
            val cardEntity = data?.getSerializableExtra("caseInfo") as CaseCardEntity
            cardEntity.isFromPatient = false
            val attachment = CaseCardAttachment()
            attachment.entity = cardEntity
            sendMessage(MessageInfoUtil.buildCustomMessage(attachment))
        }
    }
}
