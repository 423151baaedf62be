/*
 * Retrofit declaration of the doctor-side endpoints. Each call is a suspend function whose JSON
 * result is unwrapped into BaseResponse around the matching entity type. Calls that carry data
 * take a RequestBody that the caller has already built, so this interface fixes no field names.
 * Because every path begins with "/", Retrofit resolves it against the host of the base URL and
 * drops any path segment of that base URL.
 */
package api

import com.dalbebex.comm.network.bean.BaseDataList
import com.dalbebex.comm.network.bean.BaseResponse
import com.norrovio.stroke.module.myself.settings.entity.BankEntity
import com.norrovio.stroke.module.myself.settings.entity.BankInfoEntity
import com.norrovio.stroke.module.myself.settings.entity.IncomeBillInfoEntity
import com.norrovio.stroke.module.myself.settings.entity.IncomeOrderEntity
import com.norrovio.stroke.module.myself.settings.entity.PushStatusEntity
import com.norrovio.stroke.module.myself.settings.entity.SysMsgEntity

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface DoctorApi {
	/**
	 * 获取医生收入详情
	 */
	@POST("/api/v1/doctoraccount/getDoctorIncomeDetails")
	suspend fun getIncomeDetails(): BaseResponse<IncomeBillInfoEntity>

	@POST("/stroke/doctorfollowup/monthlyFeedback")
	suspend fun submitMonthlyFeedback(@Body requestBody: RequestBody): BaseResponse<Any>

	@GET("/stroke/v1/notice/page")
	suspend fun getSysMessages(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<BaseDataList<SysMsgEntity>>

	/**
	 * The version argument fills the {version} segment of the path, so the same call can reach
	 * different versions of the endpoint.
	 */
	@POST("/ms-doctor-consummer/doctorBill/{version}/getDoctorConsultRecord")
	suspend fun getConsultRecord(@Path("version") version: String, @Body requestBody: RequestBody): BaseResponse<IncomeOrderEntity>

	/**
	 * 获取医生详情
	 */
	@POST("/api/v1/doctoraccount/getDoctorById")
	suspend fun getDoctorById(@Body requestBody: RequestBody): BaseResponse<BankInfoEntity>

	@POST("/stroke/v1/doctorrecordstatus/switchStatus")
	suspend fun switchPushStatus(@Body requestBody: RequestBody): BaseResponse<PushStatusEntity>

	@POST("/api/v1/doctoraccount/getList")
	suspend fun getBankList(@Body requestBody: RequestBody): BaseResponse<List<BankEntity>>

	/**
	 * The result is unwrapped as a plain String inside BaseResponse.
	 */
	@POST("/ms-doctor-consummer/agreement/{version}/recallAgreement")
	suspend fun recallAgreement(@Path("version") version: String, @Body requestBody: RequestBody): BaseResponse<String>

	@POST("/api/v1/doctoraccount/updateDoctorbank")
	suspend fun updateBank(@Body requestBody: RequestBody): BaseResponse<Int>

	@POST("/stroke/doctorfollowup/followUpFeedback")
	suspend fun submitFollowUpFeedback(@Body requestBody: RequestBody): BaseResponse<Any>
}
