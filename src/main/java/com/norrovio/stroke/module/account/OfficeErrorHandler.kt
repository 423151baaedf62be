/*
 * Department-list error callback; it does nothing with code or message.
 */
package com.norrovio.stroke.module.account

private object OfficeErrorHandler : (Int, String) -> Unit {
    override fun invoke(code: Int, msg: String) {
        // 获取不到 科室数据
    }
}
