/*
 * Fetches the given user's personal data as a UserEntity response, building a DoctorApi through
 * buildRetrofit on every call.
 */
package com.norrovio.stroke.module.account

import app.api.DoctorApi
import config.AppContext
import com.dalbebex.comm.entity.UserEntity
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.buildRetrofit

suspend fun fetchDoctorDetail(
    userId: String
): BaseResponse<UserEntity> {
    val api = buildRetrofit(AppContext.get()).create(DoctorApi::class.java)
    return api.getPersonalData(userId)
}
