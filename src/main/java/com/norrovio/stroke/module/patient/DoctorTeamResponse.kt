/*
 * Suspends on a Retrofit call for the doctor team list, creating the PatientApi proxy from the
 * shared baseRetrofit on each call.
 */
package com.norrovio.stroke.module.patient

import com.dalbebex.comm.entity.DoctorEntity
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.baseRetrofit

/** 拉取医生团队响应。 */
internal suspend fun fetchDoctorTeamResponse(): BaseResponse<List<DoctorEntity>> {
    return baseRetrofit.create(PatientViewModel.PatientApi::class.java).fetchDoctorTeam()
}
