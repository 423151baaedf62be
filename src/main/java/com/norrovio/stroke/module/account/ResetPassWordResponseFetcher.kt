/*
 * Sends the password-reset request through the DoctorApi service of a Retrofit client for
 * AppContext's base URL. Its updatePassword call receives a body filled by
 * ResetPassWordParamsBuilder.
 */
package com.norrovio.stroke.module.account

import app.api.DoctorApi
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.buildRetrofit
import com.dalbebex.comm.network.withRequestParams
import config.AppContext
import okhttp3.RequestBody

/**
 * Exceptions are not caught here. doResetPassWord catches them around await.
 */
internal suspend fun fetchResetPassWordResponse(
    phone: String, passWord: String
): BaseResponse<Boolean> {
    val mRetrofit = buildRetrofit(AppContext.baseUrl())
    // The first argument is the literal string "1", the same value fetchLogout passes to logout.
    return mRetrofit.create(DoctorApi::class.java)
        .updatePassword("1", withRequestParams<RequestBody>(ResetPassWordParamsBuilder(phone, passWord)))
}
