package com.norrovio.hospital.im.business

import com.dalbebex.comm.network.bean.BaseResponse
import com.norrovio.hospital.im.entity.QuickReplyEntity

import okhttp3.RequestBody

import td.a_2
import td.o_2

/**
 * Each call sends a caller-built RequestBody and gets back a BaseResponse wrapper.
 */
interface BusinessApiService {

    @o_2("/ms-doctor-consummer/doctor/quickMessage/{version}/getList")
    suspend fun getQuickReplyList(
        @a_2 requestBody: RequestBody
    ): BaseResponse<List<QuickReplyEntity>>

    @o_2("/ms-doctor-consummer/doctor/quickMessage/{version}/saveModel")
    suspend fun saveQuickReply(
        @a_2 requestBody: RequestBody
    ): BaseResponse<String>

    @o_2("/ms-doctor-consummer/doctor/quickMessage/{version}/delete")
    suspend fun deleteQuickReply(
        @a_2 requestBody: RequestBody
    ): BaseResponse<Any>

    @o_2("/ms-doctor-consummer/doctor/consult/{version}/doctorSummary")
    suspend fun saveConsultSummary(
        @a_2 requestBody: RequestBody
    ): BaseResponse<Any>
}
