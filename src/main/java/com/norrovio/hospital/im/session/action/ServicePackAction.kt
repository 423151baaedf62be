/*
 * Adds a service pack entry built from an icon URL, a name and a tenant id. A click gathers the
 * consultation and the patient member into a ServicePackMsgEntity and opens the service pack
 * manager screen with it. An entity returned under the same servicePackInfo key, with request code
 * 106, is sent as a ServicePackAttachment and a sent toast is shown.
 */
package com.norrovio.hospital.im.session.action

import android.content.Intent

import com.dalbebex.im.uikit.business.session.actions.BaseAction
import com.norrovio.hospital.im.message.MessageInfoUtil
import com.norrovio.hospital.im.session.custom.ServicePackAttachment
import com.norrovio.hospital.im.session.messagebean.ServicePackMsgEntity

import router.RouteNavigator

import ui.common.ToastUtils2

/**
 * 服务包
 */
class ServicePackAction(itemUrl: String, itemName: String, val tenantId: String) : BaseAction(itemUrl, itemName) {

    override fun isShowOnBottomPanel(): Boolean = false

    override fun onClick() {
        val patientMember = container.sessionProxy.getPatientMember()
        val servicePackMsgEntity = ServicePackMsgEntity().apply {
            consultationId = container.sessionProxy.getConsultationId()
            patientId = patientMember.patientId
            patientMemberId = patientMember.id
            patientMemberName = patientMember.name
            // The label is needed because inside apply a plain tenantId would refer to the
            // entity's own property.
            tenantId = this@ServicePackAction.tenantId
        }

        // Passes "from" as ServicePackAction and the tenant id next to the entity, using the
        // request code that makeRequestCode derives from 106.
        RouteNavigator.navigate(
            container.activity,
            "/service_pack/ServicePackManagerActivity",
            mapOf("servicePackInfo" to servicePackMsgEntity, "from" to "ServicePackAction", "tenantId" to tenantId),
            makeRequestCode(106)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 106) {
            val entity = data?.getSerializableExtra("servicePackInfo") as ServicePackMsgEntity
            val attachment = ServicePackAttachment()
            attachment.entity = entity
            sendMessage(MessageInfoUtil.buildCustomMessage(attachment))
            ToastUtils2.show("发送成功")
        }
    }
}
