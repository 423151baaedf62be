/*
 * No-op callback of (Int, String): invoke ignores both arguments and returns.
 */
package com.norrovio.stroke.module.home.screening

/**
 * 描述 : 提交预约申请
 */
object PostApplyComposeAction : (Int, String) -> Unit {
    override fun invoke(p1: Int, p2: String) {
        //暂且不处理
    }
}
