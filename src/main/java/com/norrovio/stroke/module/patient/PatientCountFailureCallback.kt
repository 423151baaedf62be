package com.norrovio.stroke.module.patient

/** 患者统计与二维码失败回调。 */
internal object PatientCountFailureCallback : (Int, String) -> Unit {
    /** 患者统计与二维码失败回调空处理。 */
    override fun invoke(code: Int, message: String) {
    }
}
