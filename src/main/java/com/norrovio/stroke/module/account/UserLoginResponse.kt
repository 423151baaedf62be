/*
 * Sends a login request. It builds a DoctorApi through Retrofit from the app context, serializes
 * the LoginRequestEntity with requestBody, and returns the BaseResponse of the suspending login
 * call, which receives "1" as its first argument.
 */
package com.norrovio.stroke.module.account

import app.api.DoctorApi
import config.AppContext
import com.dalbebex.comm.entity.UserBaseInfoEntity
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.buildRetrofit
import com.norrovio.stroke.module.account.entity.LoginRequestEntity
import params.RequestParams.requestBody

internal suspend fun userLoginResponse(param: LoginRequestEntity): BaseResponse<UserBaseInfoEntity> {
    val account = buildRetrofit(AppContext.get()).create(DoctorApi::class.java)
    val body = requestBody(param)
    return account.login(
        "1",
        body
    )
}
