/*
 * Writes the peril feedback, medication feedback and id into a caller-supplied map, replacing any
 * existing values under those three keys.
 */
package com.norrovio.stroke.module.myself

/**
 * 风险反馈请求参数构建器
 *
 * 功能：构建提交反馈的请求参数，包含风险反馈、用药反馈和 ID
 *
 */
internal class PerilFeedbackParams(
    private val perilFeedback: String,
    private val medicationFeedback: String,
    private val id: String
) : (MutableMap<String, Any?>) -> Unit {
    override fun invoke(params: MutableMap<String, Any?>) {
        params["perilFeedback"] = perilFeedback
        params["medicationFeedback"] = medicationFeedback
        params["id"] = id
    }
}
