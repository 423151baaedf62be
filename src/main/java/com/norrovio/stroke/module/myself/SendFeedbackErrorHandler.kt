/*
 * An (Int, String) callback whose invoke discards both arguments.
 */
package com.norrovio.stroke.module.myself

/**
 * 发送反馈错误处理器
 *
 * 功能：提交反馈失败时忽略异常
 *
 */
internal object SendFeedbackErrorHandler : (Int, String) -> Unit {

    override fun invoke(code: Int, msg: String) {
    }
}
