/*
 * Declares the Retrofit POST endpoint for signing, which puts the version into the path and
 * returns a BaseResponse.
 */
package com.norrovio.stroke.module

import com.dalbebex.comm.network.bean.BaseResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface SignAgreementApi {

    //签署协议
    @POST("/ms-doctor-consummer/agreement/{version}/signAgreement")
    suspend fun signAgreement(@Path("version") version: String, @Body body: RequestBody): BaseResponse<Any>

}
