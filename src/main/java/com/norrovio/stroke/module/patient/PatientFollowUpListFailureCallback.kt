package com.norrovio.stroke.module.patient

/** 待复查列表失败回调。 */
internal object PatientFollowUpListFailureCallback : (Int, String) -> Unit {
    /** 待复查列表失败回调空处理。 */
    override fun invoke(code: Int, message: String) {
    }
}
