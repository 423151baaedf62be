/*
 * Writes the feedback text and id into a caller-supplied map, replacing any values already under
 * those two keys.
 */
package com.norrovio.stroke.module.myself

/**
 * 用户反馈请求参数构建器
 *
 * 功能：构建提交用户反馈的请求参数，包含反馈内容和 ID
 *
 */
internal class FeedbackParams(
    private val feedbackContent: String,
    private val id: String
) : (MutableMap<String, Any?>) -> Unit {
    override fun invoke(params: MutableMap<String, Any?>) {
        params["feedbackContent"] = feedbackContent
        params["id"] = id
    }
}
