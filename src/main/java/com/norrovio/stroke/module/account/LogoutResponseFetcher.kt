/*
 * Sends the logout request through the DoctorApi service of a Retrofit client for AppContext's
 * base URL, with a body built by LogoutParamsBuilder.
 */
package com.norrovio.stroke.module.account

import app.api.DoctorApi
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.buildRetrofit
import com.dalbebex.comm.network.withRequestParams
import config.AppContext
import okhttp3.RequestBody

internal suspend fun fetchLogout(): BaseResponse<Any> {
    // A new Retrofit instance is built on every call, and any exception from the request reaches
    // the caller.
    val mRetrofit = buildRetrofit(AppContext.baseUrl())
    return mRetrofit.create(DoctorApi::class.java)
        .logout("1", withRequestParams<RequestBody>(LogoutParamsBuilder))
}
