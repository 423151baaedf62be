/*
 * Fetches hospital doctors matching a name or phone fragment for the signed-in user's hospital. A
 * new Retrofit instance is built against the app's base URL on every call.
 */
package com.norrovio.stroke.module.home.screening

import com.dalbebex.comm.entity.HospitalEntity
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.buildRetrofit
import com.dalbebex.comm.user.UserControl
import config.AppContext

/**
 * A user without a hospitalId sends an empty string rather than null.
 */
internal suspend fun fetchDoctorListResponse(nameLike: String): BaseResponse<List<HospitalEntity>> = buildRetrofit(AppContext.getBaseUrl())
  .create(ScreeningViewModel.ScreeningApi::class.java)
  .fetchDoctorList(
    hospitalId = UserControl.instance.user.hospitalId.orEmpty(),
    nameOrPhoneLike = nameLike
  )
