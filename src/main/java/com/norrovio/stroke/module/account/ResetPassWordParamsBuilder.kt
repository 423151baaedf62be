/*
 * Fills a request map for the password reset with a fixed role of 1, the phone as mobile,
 * AgreementHelper's agreementId as id, and the password.
 */
package com.norrovio.stroke.module.account

import helper.AgreementHelper

internal class ResetPassWordParamsBuilder(val phone: String, val passWord: String) :
    (MutableMap<String, Any?>) -> Unit {
    override fun invoke(params: MutableMap<String, Any?>) {
        params.put("role", 1)
        params.put("mobile", phone)
        params.put("id", AgreementHelper.agreementId)
        params.put("password", passWord)
    }
}
