/*
 * Fills a request map for an SMS code with the phone, the message type, and a role fixed at 1.
 */
package com.norrovio.stroke.module.account

private class SmsCodeRequestParams(
    private val phone: String,
    private val msgType: Int,
) : (MutableMap<String, Any>) -> Unit {

    override fun invoke(requestParams: MutableMap<String, Any>) {
        with(requestParams) {
            put("phone", phone)
            put("type", msgType)
            put("role", 1)
        }
    }
}
