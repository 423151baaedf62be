package com.norrovio.hospital.im.network

import com.dalbebex.comm.network.bean.BaseDataList
import com.dalbebex.comm.network.bean.BaseResponse
import com.norrovio.hospital.im.entity.ConsultInfoEntity
import com.norrovio.hospital.im.entity.ConsultSummaryEntity
import com.norrovio.hospital.im.entity.MedImHistoryEntity

import okhttp3.RequestBody

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * 问诊相关业务请求接口
 */
interface ConsultationApiService {
    /**
     * 获取问诊预约信息
     */
    @GET("/stroke/v1/doctoradmissions/getAppointmentInfo/{id}")
    fun getConsultationInfo(@Path("id") id :String): Call<BaseResponse<ConsultInfoEntity>>

    /**
     * 分页获取IM聊天记录
     */
    @GET("/getImRecordPage")
    fun getImRecordPage(@QueryMap(encoded = true) params: Map<String, @JvmSuppressWildcards Any>):
            Call<BaseResponse<BaseDataList<MedImHistoryEntity>>>

    /**
     * 结束问诊
     */
    @GET("/stroke/v1/doctoradmissions/doctorEndConsult/{consultId}")
    fun endConsult(@Path("consultId") conId :String): Call<BaseResponse<Any>>

    /**
     * 获取问诊小结详情
     */
    @GET("/stroke/v1/consultingsummary/{id}")
    fun getConsultSummaryInfo(@Path("id") id :String): Call<BaseResponse<ConsultSummaryEntity>>

    /**
     * 更新问诊小结
     */
    @POST("/stroke/v1/consultingsummary/saveConsultingSummary")
    fun updateConsultSummary(@Body body: RequestBody): Call<BaseResponse<Any>>

    /**
     * 取消预约
     */
    @GET("/stroke/v1/doctoradmissions/doctorCancelConsult/{consultId}")
    fun cancelReserve(@Path("consultId") id :String): Call<BaseResponse<ConsultInfoEntity>>

    /**
     * 开始问诊
     */
    @GET("/stroke/v1/doctoradmissions/doctorStartConsult/{consultId}")
    fun startConsult(@Path("consultId") conId :String): Call<BaseResponse<ConsultInfoEntity>>

    /**
     * 保存设备信息
     */
    @POST("/stroke/userdevice")
    fun saveDeviceInfo(@Body body: RequestBody): Call<BaseResponse<Any>>


}
