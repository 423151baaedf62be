/*
 * Adds the current user id, the user type and the agreement type code to a request parameter map.
 */
package com.norrovio.stroke.module.myself

import com.dalbebex.comm.user.UserControl

/**
 * 撤回协议请求参数构造器
 *
 * 功能：为撤回协议接口构建请求参数，包含用户 ID、用户类型和协议类型代码
 *
 */
internal class RecallAgreementsParams(
    private val userType: Int,
    private val agreementTypeCode: String
) : (MutableMap<String, Any?>) -> Unit {

    override fun invoke(params: MutableMap<String, Any?>) {
        // The user id is read from UserControl each time invoke runs, not when the object is
        // built.
        params["userId"] = UserControl.getInstance().getUserId()
        params["userType"] = userType
        params["agreementTypeCode"] = agreementTypeCode
    }
}
