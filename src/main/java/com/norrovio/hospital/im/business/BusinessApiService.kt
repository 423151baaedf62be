/*
 * Retrofit declarations for listing, saving and deleting quick replies and for saving a
 * consultation summary. Each is a suspend POST that takes an API version as a path segment and a
 * prebuilt request body, and returns the server's BaseResponse wrapper.
 */
package com.norrovio.hospital.im.business

import com.dalbebex.comm.network.bean.BaseResponse
import com.norrovio.hospital.im.entity.QuickReplyEntity

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The RequestBody carries its own media type, so callers choose how the payload is encoded.
 */
interface BusinessApiService {

    @POST("/ms-doctor-consummer/doctor/quickMessage/{version}/getList")
    suspend fun getQuickReplyList(
        @Path("version") version: String, @Body requestBody: RequestBody
    ): BaseResponse<List<QuickReplyEntity>>

    @POST("/ms-doctor-consummer/doctor/quickMessage/{version}/saveModel")
    suspend fun saveQuickReply(
        @Path("version") version: String, @Body requestBody: RequestBody
    ): BaseResponse<String>

    @POST("/ms-doctor-consummer/doctor/quickMessage/{version}/delete")
    suspend fun deleteQuickReply(
        @Path("version") version: String, @Body requestBody: RequestBody
    ): BaseResponse<Any>

    @POST("/ms-doctor-consummer/doctor/consult/{version}/doctorSummary")
    suspend fun saveConsultSummary(
        @Path("version") version: String, @Body requestBody: RequestBody
    ): BaseResponse<Any>
}
