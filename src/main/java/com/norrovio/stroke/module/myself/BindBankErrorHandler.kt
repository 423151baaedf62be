package com.norrovio.stroke.module.myself

/**
 * 绑定银行卡异常处理器
 *
 * 功能：忽略绑定银行卡过程中的异常
 *
 */
internal object BindBankErrorHandler : (Int, String) -> Unit {

    /**
     * 处理绑定异常
     *
     * 功能：当绑定过程出现异常时调用，不做任何处理
     *
     * @param code 错误码
     * @param msg 错误消息
     *
     */
    override fun invoke(code: Int, msg: String) {
    }
}
