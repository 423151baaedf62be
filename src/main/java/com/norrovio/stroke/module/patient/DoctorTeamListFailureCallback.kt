package com.norrovio.stroke.module.patient

/** 医生团队列表失败回调。 */
internal object DoctorTeamListFailureCallback : (Int, String) -> Unit {
    /** 医生团队失败回调空处理。 */
    override fun invoke(code: Int, message: String) {
    }
}
