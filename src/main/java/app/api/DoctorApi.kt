/*
 * Declares the doctor-side HTTP endpoints as a Retrofit interface, and Retrofit generates the
 * implementation that turns each call into a request. Every method is a suspend function. Each
 * returns its payload wrapped in BaseResponse, with the payload type as the type argument. Request
 * bodies arrive as ready-made okhttp RequestBody objects, so callers do their own serialization.
 * Several account paths also take a {version} segment that the caller passes as a plain string.
 */
package app.api

import com.dalbebex.comm.entity.DepartmentData
import com.dalbebex.comm.entity.UserBaseInfoEntity
import com.dalbebex.comm.entity.UserEntity
import com.dalbebex.comm.network.bean.BaseDataList
import com.dalbebex.comm.network.bean.BaseResponse
import com.norrovio.stroke.module.account.entity.BaseTechnicalData
import com.norrovio.stroke.module.account.entity.HospitalData
import com.norrovio.stroke.module.myself.settings.entity.IncomeBillInfoEntity

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 医生相关接口
 */
interface DoctorApi {

    @GET("/web/sys/department/list")
    suspend fun getDepartmentList(): BaseResponse<List<DepartmentData>>

    @GET("/web/sys/dictionary/list")
    suspend fun getDictionaryList(): BaseResponse<BaseTechnicalData>

    @POST("/web/doctor/doctor/cert")
    suspend fun submitCert(@Body body: RequestBody): BaseResponse<Any>

    /**
     * Retrofit percent-encodes the caller's version string and then puts it into the {version}
     * path segment.
     */
    @POST("/ms-doctor-consummer/doctor/{version}/update_phone/verify")
    suspend fun verifyPhoneUpdate(@Path("version") version: String, @Body body: RequestBody): BaseResponse<Boolean>

    @GET("/web/doctor/doctor/personalData")
    suspend fun getPersonalData(@Query("id") id: String?): BaseResponse<UserEntity>

    @POST("/web/doctor/idCardAuth")
    suspend fun verifyIdCard(@Body body: RequestBody): BaseResponse<Any>

    @GET("/web/sms/sendSmsCode")
    suspend fun sendSmsCode(@QueryMap paramMap: Map<String, @JvmSuppressWildcards Any>): BaseResponse<Any>

    @GET("/web/sms/checkSmsCode")
    suspend fun checkSmsCode(@QueryMap paramMap: Map<String, @JvmSuppressWildcards Any>): BaseResponse<Boolean>

    @POST("/web/account/{version}/user/login")
    suspend fun login(@Path("version") version: String, @Body body: RequestBody?): BaseResponse<UserBaseInfoEntity>


    @POST("/web/account/{version}/logout")
    suspend fun logout(@Path("version") version: String, @Body body: RequestBody?): BaseResponse<Any>

    @POST("/web/account/{version}/user/toUpdateMobie")
    suspend fun updatePhone(
        @Path("version") version: String, @Body body: RequestBody?
    ): BaseResponse<Boolean>

    @POST("/web/account/{version}/user/toUpdatePassWord")
    suspend fun updatePassword(
        @Path("version") version: String, @Body body: RequestBody?
    ): BaseResponse<Boolean>

    @POST("/web/account/{version}/user/cancellation")
    suspend fun cancelAccount(
        @Path("version") version: String, @Body params: RequestBody?
    ): BaseResponse<Any>

    @POST("/web/doctor/doctor/info")
    suspend fun updateDoctorInfo(@Body body: RequestBody): BaseResponse<Any>

    @POST("/api/v1/doctoraccount/updateExpertiseField")
    suspend fun updateExpertiseField(@Body body: RequestBody): BaseResponse<String>

    @POST("/api/v1/doctoraccount/getDoctorIncomeDetails")
    suspend fun getDoctorIncomeDetails(): BaseResponse<IncomeBillInfoEntity>

    @POST("/web/sys/hospital/page")
    suspend fun getHospitalPage(@Body body: RequestBody): BaseResponse<BaseDataList<HospitalData>>

    @POST("/stroke/team/update")
    suspend fun updateStrokeTeam(@Body body: RequestBody): BaseResponse<String>

}
