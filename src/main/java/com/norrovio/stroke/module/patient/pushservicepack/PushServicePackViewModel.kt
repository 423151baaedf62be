/*
 * Loads one patient's details and the service packs tied to a questionnaire, then sends a chosen
 * set of pack ids to that patient. Each operation launches on viewModelScope, runs the Retrofit
 * call inside async, and turns it into a result-or-NetException pair with toResultOrInternetError.
 * Patient details and the pack list are held in Compose snapshot state, so screens reading them
 * recompose when a load finishes. The send flow reports START, then a response, error or cancel
 * state through one shared LiveData.
 */
package com.norrovio.stroke.module.patient.pushservicepack

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.exception.NetException
import com.dalbebex.comm.network.baseRetrofit
import com.dalbebex.comm.network.result.ResultIntercept
import com.dalbebex.comm.network.withRequestParams
import com.norrovio.stroke.entity.PatientDetailEntity
import com.norrovio.stroke.entity.RelationServicePackEntity

import neterror.NetErrorCode as ErrorMessages

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

import java.util.concurrent.CancellationException

class PushServicePackViewModel : ViewModel() {

    /**
     * Null until getPatientDetailInfo succeeds or setPatientDetail is called, and left unchanged
     * when the load fails.
     */
    private val patientDetailState = mutableStateOf<PatientDetailEntity?>(null)


    /**
     * Refilled in place by getPushServicePackDetail, so readers holding this list see the new
     * contents. A response with null data leaves the old contents as they are.
     */
    private var servicePackList: SnapshotStateList<RelationServicePackEntity> = mutableStateListOf()
    /**
     * Nothing in this class writes it; getSelectedServicePackIds hands out this same instance.
     */
    private var selectedServicePackIds = mutableStateListOf<Long>()
    val loading = mutableStateOf(false)
    /**
     * One instance is shared by every sendServicePack call, so an observer of an earlier returned
     * LiveData also gets the states of later sends.
     */
    private val sendResult: MutableLiveData<AsyncData> by lazy { MutableLiveData() }


    val patientDetail get() = patientDetailState.value
    val isLoading get() = loading.value


    fun getPatientDetailInfo(patientId: String) {
        val handler = PatientDetailExceptionHandler()
        // The handler gets any exception that escapes the coroutine. Because it is empty, such
        // failures are dropped and do not crash the app.
        viewModelScope.launch(handler) {
            val responsedd = async {
                baseRetrofit.create(PushServicePackApi::class.java).getPatientInfo(patientId)
            }
            val responseResult = responsedd.toResultOrInternetError()
            val exception = responseResult.second
            if (exception != null) {
                // On failure patientDetailState keeps its previous value.
                exception.composeException { _, _ -> }
            } else {
                setPatientDetail(responseResult.first?.data)
            }
        }
    }


   // 获取推送量表详情
    fun getPushServicePackDetail(id: String) {
        val handler = PushServicePackDetailExceptionHandler()
        viewModelScope.launch(handler) {
            val responsedd = async {
                baseRetrofit.create(PushServicePackApi::class.java).getQuestionnaireRelationServicePack(body = withRequestParams<RequestBody> { put("id", id) })
            }
            val responseResult = responsedd.toResultOrInternetError()
            val exception = responseResult.second
            if (exception != null) {
                exception.composeException { _, _ -> }
            } else {
                with(responseResult.first){
                    this?.data?.let {
                        // The list is cleared and then filled, so it holds only the latest
                        // response and never a mix of two responses.
                        servicePackList.clear()
                        servicePackList.addAll(it)
                    }
                }
            }
        }
    }

    fun getServicePackList(): SnapshotStateList<RelationServicePackEntity> {
        return servicePackList
    }

    fun getSelectedServicePackIds(): SnapshotStateList<Long> {
        return selectedServicePackIds
    }


    /**
     * Inside this method the parameter servicePackList hides the field of the same name, so the
     * request sends the caller's ids, not the loaded packs.
     */
    fun sendServicePack(servicePackList:List<Long>,patientId: String): LiveData<AsyncData> {
        val handler = SendServicePackExceptionHandler(model = this)
        // This is set before the launch, so START is the first state an observer sees.
        // LiveData.setValue must be called on the main thread.
        sendResult.value = AsyncData.START
        viewModelScope.launch(handler) {
            // The async is a child of this launch. A throwing call therefore also fails the
            // launch, and the handler can then overwrite the ERROR value set below.
            val responsedd = async {
                baseRetrofit.create(PushServicePackApi::class.java).sendServicePack(body = withRequestParams<RequestBody> {
                    put("servicePackId", servicePackList)
                    put("patientMemberId", patientId)
                })
            }
            val responseResult = responsedd.toResultOrInternetError()
            val exception = responseResult.second
            if (exception != null) {
                sendResult.value = AsyncData.ERROR.withData(exception)
                exception.composeException { _, _ -> }
            } else {
                val response = responseResult.first
                // The whole response, including its data, goes to the observer.
                // AsyncData.ofResponse chooses the state.
                sendResult.value = AsyncData.ofResponse().withData(response)
            }
        }
        // The same LiveData is returned on every call.
        return sendResult
    }



    fun setPatientDetail(patientDetail: PatientDetailEntity?) {
        patientDetailState.value = patientDetail
    }


    fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
    }


    private class PatientDetailExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {

        }
    }

    private class PushServicePackDetailExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {

        }
    }

    /**
     * This handler keeps a reference to the ViewModel so it can write to the private sendResult. A
     * coroutine cancellation becomes CANCELLED, and any other exception becomes ERROR carrying
     * that exception.
     */
    private class SendServicePackExceptionHandler(private val model: PushServicePackViewModel) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            if (exception is CancellationException) {
                model.sendResult.value = AsyncData.CANCELLED

            } else {
                model.sendResult.value = AsyncData.ERROR.withData(exception)
            }
        }
    }


    /**
     * getPatientInfo puts the id in the URL path. The two POST calls send JSON bodies built with
     * withRequestParams.
     */
    interface PushServicePackApi {
        @GET("/api/v1/patient/getPatientInfo/{id}")
        suspend fun getPatientInfo(@Path("id") patientId: String): BaseResponse<PatientDetailEntity>

        @POST("/api/v1/doctorpatient/getQuestionnaireRelationServicePack")
        suspend fun getQuestionnaireRelationServicePack(@Body body: RequestBody): BaseResponse<List<RelationServicePackEntity>>

        @POST("/api/v1/doctorpatient/sendServicePack")
        suspend fun sendServicePack(@Body body: RequestBody): BaseResponse<Any>
    }


}

// Awaits the call; a failed call or an invalid response code ends up as the NetException of the pair
private suspend inline fun <T> Deferred<T>.toResultOrInternetError(): Pair<T?, NetException?> {
    return try {
        val result = await()
        // The response is serialised and read back as ResultIntercept, which gives access to code
        // and msg whatever T is. If result is null, toJson gives "null" and fromJson returns null.
        // The !! then throws, and that failure falls into the generic branch below.
        val intercept = Gson().fromJson(Gson().toJson(result), ResultIntercept::class.java)!!
        if (intercept.isCodeInvalid()) {
            throw NetException(intercept.code, intercept.msg)
        }
        Pair(result, null)
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine still cancels instead of being reported as a
        // network error.
        if (e is CancellationException) throw e
        e.printStackTrace()
        // A NetException built from an invalid response code is returned as it is, with the
        // server's code and msg.
        if (e is NetException) {
            Pair(null, e)
        } else {
            // Any other failure, including parse errors, gets an empty message and a code picked
            // by NetworkUtils.isConnected().
            Pair(null, NetException(if (NetworkUtils.isConnected()) ErrorMessages.unknownErrorCode() else ErrorMessages.networkErrorCode(), ""))
        }
    }
}
