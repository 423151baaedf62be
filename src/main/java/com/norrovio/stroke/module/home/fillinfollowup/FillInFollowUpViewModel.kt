/*
 * Loads the patients who have no questionnaire yet into an observable Compose list. getPatientList
 * launches in viewModelScope with the ignoring handler and calls the POST endpoint. It round-trips
 * the body through Gson into ResultIntercept to check its code, and maps any failure to a
 * NetException. On success the list is replaced. On failure the exception's composeException runs
 * with an empty callback.
 */
package com.norrovio.stroke.module.home.fillinfollowup

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.exception.NetException
import com.dalbebex.comm.network.baseRetrofit
import com.dalbebex.comm.network.result.ResultIntercept
import com.norrovio.stroke.entity.FillInQuestionnaireEntity
import neterror.NetErrorCode as NetErrorCodes
import retrofit2.http.POST
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class FillInFollowUpViewModel : ViewModel() {
    /**
     * A snapshot state list, so composables that read it recompose when getPatientList replaces
     * its contents.
     */
    val patients = mutableStateListOf<FillInQuestionnaireEntity>()

    fun getPatientList() {
        viewModelScope.launch(FillInFollowUpErrorHandler()) {
            // await below rethrows any exception from this call into the surrounding try.
            val serviceResult = async {
                baseRetrofit.create(NotQuestionnairePatientApi::class.java).fetchNotQuestionnairePatients()
            }

            val result: Result<BaseResponse<List<FillInQuestionnaireEntity>>> = try {
                val body = serviceResult.await()
                // Re-read the response as a ResultIntercept to check its result code
                val gson = Gson()
                val myData = Gson().toJson(body)
                // A null body serializes to "null", fromJson then returns null, and !! throws. The
                // catch below turns that into a server or network NetException.
                val interceptor: ResultIntercept = gson.fromJson(myData, ResultIntercept::class.java)!!
                if (interceptor.isCodeInvalid()) {
                    throw NetException(interceptor.code, interceptor.msg)
                }
                Result.success(body)
            } catch (e: Exception) {
                e.printStackTrace()
                // A failure other than NetException is replaced by one whose code depends on
                // NetworkUtils.isConnected(), and its original cause is dropped.
                Result.failure(
                    if (e is NetException) e else {
                        if (NetworkUtils.isConnected()) {
                            NetException(NetErrorCodes.serverError(), "")
                        } else {
                            NetException(NetErrorCodes.networkError(), "")
                        }
                    },
                )
            }

            val response = result.getOrNull()
            // Every failure built above is a NetException, so this cast holds.
            val error = result.exceptionOrNull() as NetException?
            if (error != null) {
                error.composeException { _, _ -> }
            } else {
                // If data is null, the current list is kept. Otherwise clear then addAll replaces
                // the list instead of appending to it.
                response
                    ?.data
                    ?.let { data ->
                        patients.clear()
                        patients.addAll(data)
                    }
            }
        }
    }

    interface NotQuestionnairePatientApi {
        /**
         * The leading slash makes Retrofit resolve this path from the host root, ignoring any path
         * in the base URL.
         */
        @POST("/api/v1/doctorpatient/notQuestionnairePatientMember")
        suspend fun fetchNotQuestionnairePatients(): BaseResponse<List<FillInQuestionnaireEntity>>
    }
}
