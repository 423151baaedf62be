/*
 * Backs a consult screen: it loads one appointment's details, pages the appointment list by
 * status, and posts a consulting summary. Detail and save results reach observers through two
 * LiveData holders as AsyncData states, starting with START and ending with response data, ERROR
 * or CANCELLED. conclusion, suggest, entity and isSaving are Compose state that the UI reads and
 * edits. A successful detail load seeds conclusion and suggest, and the save sends whatever they
 * hold at call time, so edits made after loading are what get posted.
 */
package com.norrovio.stroke.module.myself.myconsults

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn

import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.network.bean.BaseDataList
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.composeResp
import com.dalbebex.comm.network.baseRetrofit
import com.dalbebex.comm.network.safeApiCall
import com.dalbebex.comm.network.withRequestParams
import com.norrovio.stroke.entity.DoctorPlanEntity

import java.util.concurrent.CancellationException

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

class MyConsultsViewModel: ViewModel() {

    /**
     * Retrofit endpoints; the methods below build a fresh proxy from baseRetrofit for each
     * request.
     */
    interface ConsultApi {
        @GET("/stroke/v1/doctoradmissions/getAppointmentList")
        suspend fun getAppointmentList(@Query("limit") limit: Int, @Query("page") page: Int, @Query("appointmentStatus") state: Int): BaseResponse<BaseDataList<DoctorPlanEntity>>

        @GET("/stroke/v1/doctoradmissions/getAppointmentInfo/{id}")
        suspend fun getAppointmentInfo(@Path("id") id: String): BaseResponse<DoctorPlanEntity>

        @POST("/stroke/v1/consultingsummary/saveConsultingSummary")
        suspend fun saveConsultingSummary(@Body body: RequestBody): BaseResponse<Any>
    }

    /**
     * Each getter returns the same holder, so repeated requests reuse it and observers only see
     * the latest state.
     */
    val consultDetailLiveData by lazy { MutableLiveData<AsyncData>() }
    val saveConsultingSummaryLiveData by lazy { MutableLiveData<AsyncData>() }

    fun getConsultDetail(id: String): LiveData<AsyncData> {
        // START is set synchronously, before the coroutine runs, so observers show loading before
        // any result; LiveData's value setter requires the main thread.
        consultDetailLiveData.value = AsyncData.START
        viewModelScope.launch(ConsultDetailExceptionHandler(this@MyConsultsViewModel)) {
            safeApiCall { baseRetrofit.create(ConsultApi::class.java).getAppointmentInfo(id) }.composeResp({
                consultDetailLiveData.value = AsyncData.ofResponse().withData(it?.data)
                // The loaded entity is kept so the UI can read it without observing the LiveData.
                entity = it?.data
                // A missing conclusion or suggest becomes an empty string, so the editable fields
                // never hold null.
                conclusion = entity?.conclusion ?: ""
                suggest = entity?.suggest ?: ""
            }) { _, msg ->
                consultDetailLiveData.value = AsyncData.ERROR.withData(msg)
            }
        }
        return consultDetailLiveData
    }

    /**
     * Each call builds a new Pager and flow. With pageSize 20 and prefetchDistance 2, the next
     * page is requested when the list is within 2 items of its loaded end. cachedIn keeps loaded
     * pages for new collectors until viewModelScope is cleared.
     */
    fun getConsultList(state: Int) = Pager(
        PagingConfig(pageSize = 20, prefetchDistance = 2)
    ) { MyConsultsSource(state) }.flow.cachedIn(viewModelScope)

    fun saveConsultingSummary(id: String?): LiveData<AsyncData> {
        // Raised before launch; the success, error and exception-handler paths each lower it
        // again.
        isSaving = true
        saveConsultingSummaryLiveData.value = AsyncData.START
        viewModelScope.launch(SaveSummaryExceptionHandler(this@MyConsultsViewModel)) {
            safeApiCall {
                baseRetrofit.create(ConsultApi::class.java)
                    .saveConsultingSummary(withRequestParams<RequestBody> {
                        put("conclusion", conclusion)
                        put("suggest", suggest)
                        // A null id is posted as an empty string.
                        put("consultId", id ?: "")
                    })
            }.composeResp({
                isSaving = false
                saveConsultingSummaryLiveData.value = AsyncData.ofResponse().withData(it?.data)
            }) { _, msg ->
                isSaving = false
                saveConsultingSummaryLiveData.value = AsyncData.ERROR.withData(msg)
            }
        }
        return saveConsultingSummaryLiveData
    }

    // Clears the saving flag and reports uncaught failures of the save request
    private class SaveSummaryExceptionHandler(private val model: MyConsultsViewModel)
        : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        /**
         * Runs for exceptions that escape the launched coroutine; isSaving is reset first so the
         * UI leaves its saving state whatever the outcome.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            model.isSaving = false
            // On the JVM, coroutine cancellation uses this exception type, so cancellation is
            // reported apart from real errors.
            if (exception is CancellationException) {
                model.saveConsultingSummaryLiveData.value = AsyncData.CANCELLED
            } else {
                model.saveConsultingSummaryLiveData.value = AsyncData.ERROR.withData(exception)
            }
        }
    }

    // Reports uncaught failures of the detail request
    private class ConsultDetailExceptionHandler(private val model: MyConsultsViewModel)
        : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        /**
         * Reports escaped failures like the save handler does, but has no flag to reset.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            if (exception is CancellationException) {
                model.consultDetailLiveData.value = AsyncData.CANCELLED
            } else {
                model.consultDetailLiveData.value = AsyncData.ERROR.withData(exception)
            }
        }
    }

    /**
     * Compose state, so any change triggers recomposition of composables that read it.
     */
    var isSaving by mutableStateOf(false)
    var conclusion by mutableStateOf("")
    var suggest by mutableStateOf("")
    var isLoaded by mutableStateOf(false)
    var entity by mutableStateOf<DoctorPlanEntity?>(null)
}
