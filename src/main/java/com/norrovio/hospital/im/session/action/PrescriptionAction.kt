/*
 * Adds the prescription entry to the chat input. A click shows the session's loading dialog
 * through the session proxy. A result with request code 101 that carries a PrescriptionEntity
 * under prescriptionInfo is wrapped in a PrescriptionAttachment and sent as a custom message.
 */
package com.norrovio.hospital.im.session.action

import android.content.Intent

import com.dalbebex.comm.user.UserControl
import com.dalbebex.im.R
import com.dalbebex.im.uikit.business.session.actions.BaseAction
import com.norrovio.hospital.im.message.MessageInfoUtil
import com.norrovio.hospital.im.session.custom.CustomTipAttachment
import com.norrovio.hospital.im.session.custom.PrescriptionAttachment
import com.norrovio.hospital.im.session.messagebean.InvitationCertificationEntity
import com.norrovio.hospital.im.session.messagebean.PrescriptionEntity

/**
 * 处方
 */
class PrescriptionAction : BaseAction(R.drawable.med_nim_message_action_prescription, R.string.input_panel_prescription) {

    override fun isShowOnBottomPanel(): Boolean = false

    override fun onClick() {
        getDoctorStatus()
    }

    private fun getDoctorStatus() {
        showLoading()
    }

    /**
     * Both loading helpers delegate to the session proxy, and this action holds no dialog of its
     * own.
     */
    private fun showLoading() {
        container.sessionProxy.showLoading()
    }

    private fun hideLoading() {
        container.sessionProxy.dismissLoadingDialog()
    }

    private fun sendInvitationCertification() {
        val entity = InvitationCertificationEntity().apply {
            actionType = "100"
            consultationId = container.sessionProxy.getConsultationId()
            patientMemberId = container.sessionProxy.getPatientMember().id
            contentDesc = "已发送邀请认证消息给患者，患者认证后会通知您"
            subContentDesc = "按照规定，患者实名认证后方可开具处方；${UserControl.instance.getUser().name}医生要为你开具处方，邀请你认证。"
        }
        val attachment = CustomTipAttachment().apply { tipEntity = entity }
        val message = MessageInfoUtil.buildCustomMessage(attachment)
        sendMessage(message)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101) {
            // Expects a PrescriptionEntity under prescriptionInfo in the result intent.
            val prescriptionEntity = data?.getSerializableExtra("prescriptionInfo") as PrescriptionEntity
            val attachment = PrescriptionAttachment()
            attachment.entity = prescriptionEntity
            sendMessage(MessageInfoUtil.buildCustomMessage(attachment))
        }
    }
}
