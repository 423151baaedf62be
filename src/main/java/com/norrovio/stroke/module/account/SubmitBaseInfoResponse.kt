/*
 * Sends the serialized UserEntity to DoctorApi.updateDoctorInfo through a Retrofit built from the
 * application context. It returns the reply as is, with no code check or error mapping.
 */
package com.norrovio.stroke.module.account

import app.api.DoctorApi
import com.dalbebex.comm.entity.UserEntity
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.buildRetrofit
import params.RequestParams.requestBody
import config.AppContext

internal suspend fun submitBaseInfoResponse(infoData: UserEntity?): BaseResponse<Any> {
    val doctorApi = buildRetrofit(AppContext.get()).create(DoctorApi::class.java)
    val baseInfo = requestBody(infoData)
    return doctorApi.updateDoctorInfo(baseInfo)
}
