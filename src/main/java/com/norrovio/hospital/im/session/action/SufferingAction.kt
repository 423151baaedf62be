/*
 * Lets the doctor pick a suffering entry and send it as a custom message. The provider is fetched
 * from ARouter when the action is built. A pick reaches sendArticleMessage either straight from
 * the dialog callback or through onActivityResult, which forwards every result to the provider
 * with the same callback.
 */
package com.norrovio.hospital.im.session.action

import android.content.Intent

import com.dalbebex.im.R
import com.dalbebex.im.uikit.business.session.actions.BaseAction
import com.norrovio.hospital.im.message.MessageInfoUtil
import com.norrovio.hospital.im.service.SufferingSelectProvideService
import com.norrovio.hospital.im.session.custom.SufferingAttachment
import com.norrovio.hospital.im.session.messagebean.SufferingEntity

import com.alibaba.android.arouter.launcher.ARouter as RouteLauncher

class SufferingAction : BaseAction(R.drawable.med_nim_message_action_suffering, R.string.input_panel_suffering) {

    val service = RouteLauncher.getInstance()
        .build("/imService/SufferingSelectService")
        .navigation() as SufferingSelectProvideService

    override fun isShowOnBottomPanel(): Boolean = true

    override fun onClick() {
        service.selectSufferingDialog(container.activity, makeRequestCode(107)) {
            sendArticleMessage(it)
        }
    }

    /**
     * Fills in the picked entity in place with the consultation id and the patient member's id and
     * patient id, then wraps and sends it.
     */
    private fun sendArticleMessage(art: SufferingEntity) {
        val entity = container.sessionProxy.getPatientMember()
        art.consultationId = container.sessionProxy.getConsultationId()
        art.patientMemberId = entity.id
        art.patientId = entity.patientId
        val attachment = SufferingAttachment()
        attachment.entity = art
        sendMessage(MessageInfoUtil.buildCustomMessage(attachment))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // No request code is checked here, so the provider decides which results belong to the
        // pick.
        service.onActivityResult(requestCode, resultCode, data) {
            sendArticleMessage(it)
        }
    }
}
