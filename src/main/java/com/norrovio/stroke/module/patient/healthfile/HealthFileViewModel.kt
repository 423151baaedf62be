/*
 * Backs the patient health-file screens. Seven functions return Paging 3 flows of 20-item pages
 * for the record lists. Five functions each start one detail request and return a
 * LiveData<AsyncData> that is filled in later. A detail call sets isLoading and launches on
 * viewModelScope with its own handler. It checks the Retrofit response, then either publishes
 * success to the LiveData and the matching Compose state property, or rethrows so the handler
 * publishes the error. The nested HealthFileApi interface declares the endpoints.
 */
package com.norrovio.stroke.module.patient.healthfile

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import neterror.NetErrorCode as ErrorMessages
import netresult.ApiResult
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.network.bean.BaseDataList
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.exception.NetException
import com.dalbebex.comm.network.baseRetrofit
import com.dalbebex.comm.network.result.ResultIntercept
import com.norrovio.stroke.entity.BodyInspectionEntity
import com.norrovio.stroke.entity.FollowUpEntity
import com.norrovio.stroke.entity.HealthFileDrugEntity
import com.norrovio.stroke.entity.HospitalVisitEntity
import com.norrovio.stroke.entity.InspectionEntity
import com.norrovio.stroke.entity.MedicationRecordEntity
import com.norrovio.stroke.entity.MonthlyReportEntity
import com.norrovio.stroke.entity.PatientDetailEntity
import com.norrovio.stroke.entity.ServiceRecordEntity
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

class HealthFileViewModel: ViewModel() {

    /**
     * Compose state that the UI reads. Each detail request sets it true before launching, and it
     * is cleared on success or by that request's handler. With two overlapping requests, the first
     * to finish clears it while the other is still running.
     */
    var isLoading by mutableStateOf(false)

    /**
     * This and the next three properties hold the last successfully loaded detail of each kind. A
     * failed request leaves the old value in place. A success whose response has no data sets the
     * property to null.
     */
    var patientDetail by mutableStateOf<PatientDetailEntity?>(null)

    var healthFileDrug by mutableStateOf<HealthFileDrugEntity?>(null)

    var hospitalVisit by mutableStateOf<HospitalVisitEntity?>(null)

    var inspection by mutableStateOf<InspectionEntity?>(null)

    var bodyInspection by mutableStateOf<BodyInspectionEntity?>(null)

    var selectedId by mutableStateOf("")

    /**
     * Each LiveData is created on first access, by its getter or by a handler. The same instance
     * is returned on every call, so a new request overwrites the previous result. It receives
     * ofResponse() with the payload on success, or CANCELLED/ERROR from the handler.
     */
    val patientDetailInfoLiveData by lazy { MutableLiveData<AsyncData>() }
    val patientDrugRecordLiveData by lazy { MutableLiveData<AsyncData>() }
    val patientHospitalVisitDetailLiveData by lazy { MutableLiveData<AsyncData>() }
    val patientInspectionDetailLiveData by lazy { MutableLiveData<AsyncData>() }
    private val patientBodyInspectionDetailLiveData by lazy { MutableLiveData<AsyncData>() }

    /**
     * 获取健康档案-月报 分页 列表
     */
    fun loadMonthlyReportList(patientId: String): Flow<PagingData<MonthlyReportEntity>> {
        // Each call builds a new Pager and a new cache, so callers should keep the returned flow
        // rather than call again on every recomposition. With pageSize 20, the first load asks for
        // 60 items, because initialLoadSize defaults to three times pageSize. prefetchDistance 2
        // loads the next page once the UI is within 2 items of the loaded end. cachedIn keeps
        // loaded pages for the ViewModel's life, and the factory gives each refresh a fresh
        // source.
        return Pager(
            config = PagingConfig(pageSize = 20, prefetchDistance = 2),
            pagingSourceFactory = { MonthlyReportListSource(patientId)}
        ).flow.cachedIn(viewModelScope)
    }

    /**
     * 获取健康档案-随访 分页 列表
     */
    fun loadFollowUpRecordList(patientId: String): Flow<PagingData<FollowUpEntity>> {
        // Same paging setup as loadMonthlyReportList, with pages supplied by
        // FollowUpRecordListSource for patientId.
        return Pager(
            config = PagingConfig(pageSize = 20, prefetchDistance = 2),
            pagingSourceFactory = { FollowUpRecordListSource(patientId) }
        ).flow.cachedIn(viewModelScope)
    }

    /**
     *  健康档案-用药记录 分页 列表
     */
    fun loadMedicationRecordList(patientId: String): Flow<PagingData<MedicationRecordEntity>> {
        // Same paging setup, with pages supplied by MedicationRecordListSource for patientId.
        return Pager(
            config = PagingConfig(pageSize = 20, prefetchDistance = 2),
            pagingSourceFactory = { MedicationRecordListSource(patientId) }
        ).flow.cachedIn(viewModelScope)
    }

    /**
     * 健康档案-服务记录 分页 列表
     */
    fun loadServiceRecordList(patientId: String): Flow<PagingData<ServiceRecordEntity>> {
        // Same paging setup, with pages supplied by ServiceRecordListSource for patientId.
        return Pager(
            config = PagingConfig(pageSize = 20, prefetchDistance = 2),
            pagingSourceFactory = { ServiceRecordListSource(patientId) }
        ).flow.cachedIn(viewModelScope)
    }

    /**
     * 健康档案-体格检查 分页 列表
     */
    fun loadBodyInspectionList(patientId: String): Flow<PagingData<BodyInspectionEntity>> {
        // Same paging setup, with pages supplied by BodyInspectionListSource for patientId.
        return Pager(
            config = PagingConfig(pageSize = 20, prefetchDistance = 2),
            pagingSourceFactory = { BodyInspectionListSource(patientId) }
        ).flow.cachedIn(viewModelScope)
    }

    /**
     * 健康档案-住院就诊 分页 列表
     */
    fun loadHospitalVisitList(patientId: String): Flow<PagingData<HospitalVisitEntity>> {
        // Same paging setup, with pages supplied by HospitalVisitListSource for patientId.
        return Pager(
            config = PagingConfig(pageSize = 20, prefetchDistance = 2),
            pagingSourceFactory = { HospitalVisitListSource(patientId) }
        ).flow.cachedIn(viewModelScope)
    }

    /**
     * 健康档案-检查 分页 列表
     */
    fun loadInspectionList(patientId: String): Flow<PagingData<InspectionEntity>> {
        // Same paging setup, with pages supplied by InspectionListSource for patientId.
        return Pager(
            config = PagingConfig(pageSize = 20, prefetchDistance = 2),
            pagingSourceFactory = { InspectionListSource(patientId) }
        ).flow.cachedIn(viewModelScope)
    }

    /**
     *  健康档案-基本信息
     */
    fun getPatientDetailInfo(patientId: String): LiveData<AsyncData> {
        // A new handler is built for each request and bound to this model. Failures reach
        // patientDetailInfoLiveData only through it.
        val handler = PatientDetailHandler(this@HealthFileViewModel)
        isLoading =true
        // viewModelScope runs on a SupervisorJob, so a failure here goes to the handler and does
        // not cancel this model's other requests. Clearing the ViewModel cancels the request.
        viewModelScope.launch(handler) {

            // async starts the request as a child coroutine, and Retrofit's suspend function
            // performs the HTTP call off the main thread. baseRetrofit.create builds a new service
            // proxy on every call.
            val responseDeferred = async { baseRetrofit.create(HealthFileApi::class.java).fetchPatientDetail(patientId) }
            val result = try {
                // This inner result is the typed BaseResponse. The Gson round trip below only
                // checks its code and its own value is discarded, so ApiResult.success receives
                // the original response.
                val result = responseDeferred.await()
                // The response is serialized and reparsed as ResultIntercept to read code and msg.
                // If isCodeInvalid is true, a NetException carrying them is thrown and caught
                // below. If parsing yields null, !! throws a NullPointerException, which takes the
                // generic branch.
                Gson().toJson(result).let { Gson().fromJson(it, ResultIntercept::class.java)!!
                }.also { if (it.isCodeInvalid()) throw NetException(it.code, it.msg) }
                ApiResult.success(result)
            } catch (t: Exception) {
                t.printStackTrace()
                // A NetException keeps the server's code and message. Anything else is replaced by
                // a generic message chosen by NetworkUtils.isConnected(): serverError when it returns true,
                // networkError otherwise.
                if (t is NetException) {
                    ApiResult.error(t)
                } else {
                    // Connectivity is checked when the failure is handled, not when the request
                    // starts. So a connection that drops mid-request and stays down is reported as
                    // a network error.
                    ApiResult.error(
                        NetException(
                            if (NetworkUtils.isConnected()) ErrorMessages.serverError()
                            else ErrorMessages.networkError(),
                            ""
                        )
                    )
                }
            }

            // ApiResult carries either the response in data or a NetException in exception. Only
            // exception decides the branch below.
            val dataModel = result.data
            val exception = result.exception
            if (exception != null) {
                exception.composeException { _, _ ->

                }
                // Rethrowing ends the coroutine with the NetException, so PatientDetailHandler
                // clears isLoading and posts AsyncData.ERROR with it.
                throw exception
            } else {
                isLoading = false
                // The LiveData is set before patientDetail, and both take dataModel?.data. A
                // response without data therefore publishes a success with a null payload.
                patientDetailInfoLiveData.value = AsyncData.ofResponse().withData(dataModel?.data)
                patientDetail = dataModel?.data
            }
        }

        // Returned before the request finishes. After a repeated call it still holds the previous
        // result until the new one is set.
        return patientDetailInfoLiveData
    }


    /**
     *  健康档案-常用药物
     */
    fun getPatientDrugRecord(patientId: String): LiveData<AsyncData> {
        // Same request flow and error mapping as getPatientDetailInfo, using DrugRecordHandler and
        // the medication endpoint.
        val handler = DrugRecordHandler(this@HealthFileViewModel)
        isLoading =true
        viewModelScope.launch(handler) {

            val responseDeferred = async { baseRetrofit.create(HealthFileApi::class.java).fetchMedicationByPatientId(patientId) }
            val result = try {
                val result = responseDeferred.await()
                Gson().toJson(result).let { Gson().fromJson(it, ResultIntercept::class.java)!!
                }.also { if (it.isCodeInvalid()) throw NetException(it.code, it.msg) }
                ApiResult.success(result)
            } catch (t: Exception) {
                t.printStackTrace()
                if (t is NetException) {
                    ApiResult.error(t)
                } else {
                    ApiResult.error(
                        NetException(
                            if (NetworkUtils.isConnected()) ErrorMessages.serverError()
                            else ErrorMessages.networkError(),
                            ""
                        )
                    )
                }
            }

            val dataModel = result.data
            val exception = result.exception
            if (exception != null) {
                exception.composeException { _, _ ->

                }
                // Hands the NetException to DrugRecordHandler, which posts the error on
                // patientDrugRecordLiveData.
                throw exception
            } else {
                isLoading = false
                // Success publishes the payload on patientDrugRecordLiveData and stores it in
                // healthFileDrug.
                patientDrugRecordLiveData.value = AsyncData.ofResponse().withData(dataModel?.data)
                healthFileDrug = dataModel?.data
            }
        }

        return patientDrugRecordLiveData
    }


    /**
     *  健康档案-住院就诊基本信息
     */
    fun getPatientHospitalVisitDetail(id: String): LiveData<AsyncData> {
        // Same request flow as getPatientDetailInfo, using HospitalVisitDetailHandler.
        // getPatientBodyInspectionDetail shares this LiveData, so its observers may also receive
        // body-inspection results or errors.
        val handler = HospitalVisitDetailHandler(this@HealthFileViewModel)
        isLoading =true
        viewModelScope.launch(handler) {

            val responseDeferred = async { baseRetrofit.create(HealthFileApi::class.java).fetchHospitalVisit(id) }
            val result = try {
                val result = responseDeferred.await()
                Gson().toJson(result).let { Gson().fromJson(it, ResultIntercept::class.java)!!
                }.also { if (it.isCodeInvalid()) throw NetException(it.code, it.msg) }
                ApiResult.success(result)
            } catch (t: Exception) {
                t.printStackTrace()
                if (t is NetException) {
                    ApiResult.error(t)
                } else {
                    ApiResult.error(
                        NetException(
                            if (NetworkUtils.isConnected()) ErrorMessages.serverError()
                            else ErrorMessages.networkError(),
                            ""
                        )
                    )
                }
            }

            val dataModel = result.data
            val exception = result.exception
            if (exception != null) {
                exception.composeException { _, _ ->

                }
                // Hands the NetException to HospitalVisitDetailHandler, which posts the error on
                // patientHospitalVisitDetailLiveData.
                throw exception
            } else {
                isLoading = false
                // The payload is a HospitalVisitEntity here, but a BodyInspectionEntity when the
                // same LiveData is set by getPatientBodyInspectionDetail.
                patientHospitalVisitDetailLiveData.value = AsyncData.ofResponse().withData(dataModel?.data)
                hospitalVisit = dataModel?.data
            }
        }

        return patientHospitalVisitDetailLiveData
    }

    /**
     *  健康档案-检查明细
     */
    fun getPatientInspectionDetail(id: String): LiveData<AsyncData> {
        // Same request flow as getPatientDetailInfo, using InspectionDetailHandler and
        // patientInspectionDetailLiveData.
        val handler = InspectionDetailHandler(this@HealthFileViewModel)
        isLoading =true
        viewModelScope.launch(handler) {

            val responseDeferred = async { baseRetrofit.create(HealthFileApi::class.java).fetchInspection(id) }
            val result = try {
                val result = responseDeferred.await()
                Gson().toJson(result).let { Gson().fromJson(it, ResultIntercept::class.java)!!
                }.also { if (it.isCodeInvalid()) throw NetException(it.code, it.msg) }
                ApiResult.success(result)
            } catch (t: Exception) {
                t.printStackTrace()
                if (t is NetException) {
                    ApiResult.error(t)
                } else {
                    ApiResult.error(
                        NetException(
                            if (NetworkUtils.isConnected()) ErrorMessages.serverError()
                            else ErrorMessages.networkError(),
                            ""
                        )
                    )
                }
            }

            val dataModel = result.data
            val exception = result.exception
            if (exception != null) {
                exception.composeException { _, _ ->

                }
                // Hands the NetException to InspectionDetailHandler, which posts the error on
                // patientInspectionDetailLiveData.
                throw exception
            } else {
                isLoading = false
                // Success publishes the payload on patientInspectionDetailLiveData and stores it
                // in inspection.
                patientInspectionDetailLiveData.value = AsyncData.ofResponse().withData(dataModel?.data)
                inspection = dataModel?.data
            }
        }

        return patientInspectionDetailLiveData
    }

    /**
     *  健康档案-体格检查明细
     *  与住院就诊明细共用同一个 LiveData
     */
    fun getPatientBodyInspectionDetail(id: String): LiveData<AsyncData> {
        // BodyInspectionDetailHandler also posts to patientHospitalVisitDetailLiveData, so both
        // the success and the failure of this request land where getPatientHospitalVisitDetail's
        // do.
        val handler = BodyInspectionDetailHandler(this@HealthFileViewModel)
        isLoading =true
        viewModelScope.launch(handler) {

            val responseDeferred = async { baseRetrofit.create(HealthFileApi::class.java).fetchBodyInspection(id) }
            val result = try {
                val result = responseDeferred.await()
                Gson().toJson(result).let { Gson().fromJson(it, ResultIntercept::class.java)!!
                }.also { if (it.isCodeInvalid()) throw NetException(it.code, it.msg) }
                ApiResult.success(result)
            } catch (t: Exception) {
                t.printStackTrace()
                if (t is NetException) {
                    ApiResult.error(t)
                } else {
                    ApiResult.error(
                        NetException(
                            if (NetworkUtils.isConnected()) ErrorMessages.serverError()
                            else ErrorMessages.networkError(),
                            ""
                        )
                    )
                }
            }

            val dataModel = result.data
            val exception = result.exception
            if (exception != null) {
                exception.composeException { _, _ ->

                }
                // Hands the NetException to BodyInspectionDetailHandler, which posts the error on
                // the shared hospital-visit LiveData.
                throw exception
            } else {
                isLoading = false
                patientHospitalVisitDetailLiveData.value = AsyncData.ofResponse().withData(dataModel?.data)
                // Only bodyInspection is updated. hospitalVisit keeps its value even though the
                // shared LiveData now holds a body-inspection payload.
                bodyInspection = dataModel?.data
            }
        }

        // Whoever observes this LiveData must tell body-inspection and hospital-visit payloads
        // apart, since both kinds arrive on it.
        return patientHospitalVisitDetailLiveData
    }


 /**
 *
 * 健康档案接口
 */
interface HealthFileApi {

    /**
     * 患者基本信息
     */
    @GET("/api/v1/patient/getPatientInfo/{id}")
    suspend fun fetchPatientDetail(@Path("id") patientId: String): BaseResponse<PatientDetailEntity>

    /**
     * 常用药物
     */
    @GET("/stroke/v1/patientmedication/getMedicationByPatientId/{patientId}")
    suspend fun fetchMedicationByPatientId(@Path("patientId") patientId: String): BaseResponse<HealthFileDrugEntity>

    /**
     * 住院就诊基本信息
     */
    @GET("/stroke/v1/patienthospitalvisit/{id}")
    suspend fun fetchHospitalVisit(@Path("id") id: String): BaseResponse<HospitalVisitEntity>

    /**
     * 检查明细
     */
    @GET("/stroke/v1/patientinspection/{id}")
    suspend fun fetchInspection(@Path("id") id: String): BaseResponse<InspectionEntity>

    /**
     * 体格检查
     */
    @GET("/stroke/v1/patientphysicalexamination/{id}")
    suspend fun fetchBodyInspection(@Path("id") id: String): BaseResponse<BodyInspectionEntity>

    /**
     * 查询月报列表
     */
    @GET("/stroke/patientreport/page")
    suspend fun fetchMonthlyReportPage(
        @Query("limit") limit: Int,
        @Query("page") page: Int,
        @Query("patientId") patientId: String
    ): BaseResponse<BaseDataList<MonthlyReportEntity>>

    /**
     * 查询随访列表
     */
    @GET("/stroke/v1/questionanswer/page")
    suspend fun fetchFollowUpPage(
        @Query("limit") limit: Int,
        @Query("page") page: Int,
        @Query("isShow") isShow: Int,
        @Query("patientId") patientId: String,
        @Query("questionnaireTypes",encoded = true) questionnaireTypes: String
    ): BaseResponse<BaseDataList<FollowUpEntity>>

    /**
     * Paged consulting summaries, as ServiceRecordEntity, for patientId; limit and page are sent
     * as query parameters.
     */
    @GET("/stroke/v1/consultingsummary/page")
    suspend fun fetchServiceRecordPage(
        @Query("limit") limit: Int,
        @Query("page") page: Int,
        @Query("patientId") patientId: String
    ): BaseResponse<BaseDataList<ServiceRecordEntity>>

    /**
     * Paged medication records for patientId, with the same limit and page query parameters.
     */
    @GET("/stroke/scpatientmedicationrecord/page")
    suspend fun fetchMedicationRecordPage(
        @Query("limit") limit: Int,
        @Query("page") page: Int,
        @Query("patientId") patientId: String
    ): BaseResponse<BaseDataList<MedicationRecordEntity>>

    /**
     * Paged hospital visits for patientId; each single item can be fetched by fetchHospitalVisit.
     */
    @GET("/stroke/v1/patienthospitalvisit/page")
    suspend fun fetchHospitalVisitPage(
        @Query("limit") limit: Int,
        @Query("page") page: Int,
        @Query("patientId") patientId: String
    ): BaseResponse<BaseDataList<HospitalVisitEntity>>

    /**
     * Paged inspections for patientId; each single item can be fetched by fetchInspection.
     */
    @GET("/stroke/v1/patientinspection/page")
    suspend fun fetchInspectionPage(
        @Query("limit") limit: Int,
        @Query("page") page: Int,
        @Query("patientId") patientId: String
    ): BaseResponse<BaseDataList<InspectionEntity>>

    /**
     * Paged physical examinations for patientId; each single item can be fetched by
     * fetchBodyInspection.
     */
    @GET("/stroke/v1/patientphysicalexamination/page")
    suspend fun fetchBodyInspectionPage(
        @Query("limit") limit: Int,
        @Query("page") page: Int,
        @Query("patientId") patientId: String
    ): BaseResponse<BaseDataList<BodyInspectionEntity>>

}
}
