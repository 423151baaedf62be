/*
 * Loads a doctor-team list and four patient statistics (gender, age, disease, risk factors) from
 * PatientFilesApi for screens to observe. Each loader launches in viewModelScope, wraps the
 * Retrofit call in an async block and hands the Deferred to getApiResult. getApiResult awaits it,
 * checks the response code through ResultIntercept and returns an ApiResult holding either the
 * data or a NetException. The four statistics loaders publish AsyncData states through their own
 * lazily created LiveData, START first and then a response or ERROR, while the doctor team goes
 * into a Compose state list. Each launch carries a CoroutineExceptionHandler tied to one loader,
 * and instances come from ViewModelProvider through the companion helpers and Factory.
 */
package com.norrovio.stroke.module.patient.patientfiles

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateListOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import netresult.ApiResult
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.dalbebex.comm.entity.DoctorEntity
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.network.exception.NetException
import com.dalbebex.comm.network.baseRetrofit
import com.dalbebex.comm.network.result.ResultIntercept
import com.dalbebex.comm.network.withRequestParams
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import neterror.NetErrorCode
import okhttp3.RequestBody

class PatientFilesViewModel:ViewModel() {
    /**
     * Snapshot state list read by Compose; it is refreshed in place rather than reassigned, so
     * anything holding this instance sees each update.
     */
    var doctorList = mutableStateListOf<DoctorEntity>()

    /**
     * Refreshes doctorList from fetchDoctorTeam. On success the list is cleared and then filled,
     * so a null or empty payload leaves it empty; on failure the previous contents stay as they
     * were and no state is published.
     */
    fun getDoctorTeamList(){
        // The handler only receives what escapes the launched coroutine;
        // DoctorTeamExceptionHandler discards it, so such a failure changes no state here.
        viewModelScope.launch(DoctorTeamExceptionHandler()) {
            // getApiResult awaits this at once, so the request still runs in sequence; the async
            // wrapper only supplies the Deferred that getApiResult expects.
            val resultDeferred = async {
                val apiService = baseRetrofit.create(PatientFilesApi::class.java)
                apiService.fetchDoctorTeam()
            }
            val apiResult = getApiResult(resultDeferred)
            val data = apiResult.data
            val exception = apiResult.exception
            if (exception != null) {
                // Passes a callback that ignores both of its arguments, plus a true flag that the
                // statistics loaders leave out; composeException is the only error reporting this
                // list gets.
                exception.composeException({ _, _ -> }, true)
            } else {
                val list = data?.data
                doctorList.clear()
                if (!list.isNullOrEmpty()){
                    doctorList.addAll(list)
                }
            }
        }
    }

    /**
     * 性别
     */
    private val patientFilesGenderListLiveData by lazy { MutableLiveData<AsyncData>() }
    /**
     * Sets START synchronously before launching, so observers see the loading state before the
     * request begins, then returns the same LiveData instance on every call. A second call while
     * one is running starts another request, and whichever finishes last writes the final value.
     */
    fun getPatientFilesGender(patientType: Int, teamId: String): MutableLiveData<AsyncData> {
        patientFilesGenderListLiveData.value = AsyncData.START
        viewModelScope.launch(GenderExceptionHandler(this)) {
            val resultDeferred = async {
                val apiService = baseRetrofit.create(PatientFilesApi::class.java)
                // The body always carries type and adds teamId only when patientType is 2; for
                // example, patientType 1 with teamId "t" sends type alone, so teamId is ignored.
                apiService.fetchGender(withRequestParams<RequestBody> {
                    put("type",patientType)
                    if (patientType == 2){
                        put("teamId", teamId)
                    }
                })
            }
            val apiResult = getApiResult(resultDeferred)
            val data = apiResult.data
            val exception = apiResult.exception
            if (exception != null) {
                // This branch reports the failure to observers as AsyncData.ERROR.
                exception.composeException({ _, _ -> })
                patientFilesGenderListLiveData.value = AsyncData.ERROR.withData(exception)
            } else {
                // data?.data may be null and is forwarded as it is, so observers must accept a
                // response state with null data.
                patientFilesGenderListLiveData.value = AsyncData.ofResponse().withData(data?.data)
            }
        }
        return patientFilesGenderListLiveData
    }

    /**
     * 年龄
     */
    private val patientFilesAgeListLiveData by lazy { MutableLiveData<AsyncData>() }
    /**
     * Follows the same START, request and publish sequence as getPatientFilesGender, using
     * fetchAge and the age LiveData; the same type 2 rule decides whether teamId is sent.
     */
    fun getPatientFilesAge(patientType: Int, teamId: String): MutableLiveData<AsyncData> {
        patientFilesAgeListLiveData.value = AsyncData.START
        viewModelScope.launch(AgeExceptionHandler(this)) {
            val resultDeferred = async {
                val apiService = baseRetrofit.create(PatientFilesApi::class.java)
                apiService.fetchAge(withRequestParams<RequestBody> {
                    put("type",patientType)
                    if (patientType == 2){
                        put("teamId", teamId)
                    }
                })
            }
            val apiResult = getApiResult(resultDeferred)
            val data = apiResult.data
            val exception = apiResult.exception
            if (exception != null) {
                exception.composeException({ _, _ -> })
                patientFilesAgeListLiveData.value = AsyncData.ERROR.withData(exception)
            } else {
                patientFilesAgeListLiveData.value = AsyncData.ofResponse().withData(data?.data)
            }
        }
        return patientFilesAgeListLiveData
    }

    /**
     * 疾病
     */
    private val patientFilesDiseaseListLiveData by lazy { MutableLiveData<AsyncData>() }
    /**
     * Follows the same sequence again, with fetchDisease and the disease LiveData.
     */
    fun getPatientFilesDisease(patientType: Int, teamId: String): MutableLiveData<AsyncData> {
        patientFilesDiseaseListLiveData.value = AsyncData.START
        viewModelScope.launch(DiseaseExceptionHandler(this)) {
            val resultDeferred = async {
                val apiService = baseRetrofit.create(PatientFilesApi::class.java)
                apiService.fetchDisease(withRequestParams<RequestBody> {
                    put("type",patientType)
                    if (patientType == 2){
                        put("teamId", teamId)
                    }
                })
            }
            val apiResult = getApiResult(resultDeferred)
            val data = apiResult.data
            val exception = apiResult.exception
            if (exception != null) {
                exception.composeException({ _, _ -> })
                patientFilesDiseaseListLiveData.value = AsyncData.ERROR.withData(exception)
            } else {
                patientFilesDiseaseListLiveData.value = AsyncData.ofResponse().withData(data?.data)
            }
        }
        return patientFilesDiseaseListLiveData
    }

    /**
     * 风险因素
     */
    private val patientFilesRiskFactorsListLiveData by lazy { MutableLiveData<AsyncData>() }
    /**
     * Follows the same sequence again, with fetchRiskFactors and the risk-factors LiveData.
     */
    fun getPatientFilesRiskFactors(patientType: Int, teamId: String): MutableLiveData<AsyncData> {
        patientFilesRiskFactorsListLiveData.value = AsyncData.START
        viewModelScope.launch(RiskFactorsExceptionHandler(this)) {
            val resultDeferred = async {
                val apiService = baseRetrofit.create(PatientFilesApi::class.java)
                apiService.fetchRiskFactors(withRequestParams<RequestBody> {
                    put("type",patientType)
                    if (patientType == 2){
                        put("teamId", teamId)
                    }
                })
            }
            val apiResult = getApiResult(resultDeferred)
            val data = apiResult.data
            val exception = apiResult.exception
            if (exception != null) {
                exception.composeException({ _, _ -> })
                patientFilesRiskFactorsListLiveData.value = AsyncData.ERROR.withData(exception)
            } else {
                patientFilesRiskFactorsListLiveData.value = AsyncData.ofResponse().withData(data?.data)
            }
        }
        return patientFilesRiskFactorsListLiveData
    }

    /**
     * ViewModelProvider keeps one instance per owner, so forFragment and forActivity return
     * different objects; screens that must share loaded data need the same owner.
     */
    companion object {
        fun forFragment(fragment: Fragment): PatientFilesViewModel {
            return ViewModelProvider(fragment, Factory).get(PatientFilesViewModel::class.java)
        }
        fun forActivity(activity: AppCompatActivity): PatientFilesViewModel {
            return ViewModelProvider(activity, Factory).get(PatientFilesViewModel::class.java)
        }
    }

    object Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (!PatientFilesViewModel::class.java.isAssignableFrom(modelClass)) {
                throw IllegalArgumentException("PatientFilesViewModel is not assignable from $modelClass")
            }
            // The check above rejects any class that is not PatientFilesViewModel or a subclass of
            // it; newInstance then calls the no-argument constructor reflectively.
            return modelClass.newInstance()
        }
    }

    /**
     * Its body is empty, so exceptions that reach it are dropped with no logging and no state
     * change.
     */
    class DoctorTeamExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
        }
    }

    /**
     * A nested class may read the outer class's private members, so the model reference lets the
     * handler write to the gender LiveData directly.
     */
    class GenderExceptionHandler(
        private val model: PatientFilesViewModel
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        /**
         * Maps an uncaught failure of the gender coroutine to a final state: CANCELLED for
         * cancellation, otherwise ERROR carrying the raw Throwable rather than a NetException.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            if (exception is CancellationException) { // 协程关闭
                model.patientFilesGenderListLiveData.value = AsyncData.CANCELLED
            } else {
                model.patientFilesGenderListLiveData.value = AsyncData.ERROR.withData(exception)
            }
        }
    }

    /**
     * Does the same mapping as GenderExceptionHandler, writing to the age LiveData.
     */
    class AgeExceptionHandler(
        private val model: PatientFilesViewModel
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            if (exception is CancellationException) { // 协程关闭
                model.patientFilesAgeListLiveData.value = AsyncData.CANCELLED
            } else {
                model.patientFilesAgeListLiveData.value = AsyncData.ERROR.withData(exception)
            }
        }
    }

    /**
     * Does the same mapping as GenderExceptionHandler, writing to the disease LiveData.
     */
    class DiseaseExceptionHandler(
        private val model: PatientFilesViewModel
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            if (exception is CancellationException) { // 协程关闭
                model.patientFilesDiseaseListLiveData.value = AsyncData.CANCELLED
            } else {
                model.patientFilesDiseaseListLiveData.value = AsyncData.ERROR.withData(exception)
            }
        }
    }

    /**
     * Does the same mapping as GenderExceptionHandler, writing to the risk-factors LiveData.
     */
    class RiskFactorsExceptionHandler(
        private val model: PatientFilesViewModel
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            if (exception is CancellationException) { // 协程关闭
                model.patientFilesRiskFactorsListLiveData.value = AsyncData.CANCELLED
            } else {
                model.patientFilesRiskFactorsListLiveData.value = AsyncData.ERROR.withData(exception)
            }
        }
    }
}

/**
 * 等待请求结果，按返回码校验后包装为 ApiResult，异常时转为 NetException
 */
private suspend fun <T> getApiResult(deferred: Deferred<T>): ApiResult<T> {
    // Every outcome except cancellation comes back as an ApiResult, so callers branch on its
    // exception field instead of catching.
    return try {
        val result = deferred.await()
        // Round-trips the response through JSON so that any response type T can be read as
        // ResultIntercept for its code and msg. If result is null, toJson yields "null", fromJson
        // returns null and !! throws, so the catch below reports a generic failure.
        val intercept = Gson().fromJson(Gson().toJson(result), ResultIntercept::class.java)!!
        if (intercept.isCodeInvalid()) {
            // Thrown inside the try so that the catch returns it as a failure carrying the
            // server's code and message.
            throw NetException(intercept.code, intercept.msg)
        }
        ApiResult.success(result)
    } catch (e: Exception) {
        // Cancellation is rethrown so that the coroutine ends as cancelled and is not reported as
        // a network failure.
        if (e is CancellationException) throw e
        e.printStackTrace()
        if (e is NetException) {
            ApiResult.failure(e)
        } else {
            // Any other exception, including a parse error, becomes a NetException with an empty
            // message; only the code, chosen by NetworkUtils.isConnected(), tells the cases apart.
            ApiResult.failure(
                NetException(
                    if (NetworkUtils.isConnected()) NetErrorCode.unknownErrorCode() else NetErrorCode.noNetworkErrorCode(),
                    ""
                )
            )
        }
    }
}
