/*
 * Fetches one page of the patient screening list and applies it to the view model. The request
 * runs in an async child of a coroutineScope. Its response goes through Gson into a
 * ResultIntercept so the server code can be checked, and every caught failure is folded into an
 * ApiResult. Only a successful result clears loading and hands the page to applyPatientPage with
 * the current monthly report state.
 */
package com.norrovio.stroke.module.patient

import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.dalbebex.comm.network.exception.NetException
import com.dalbebex.comm.network.result.ResultIntercept
import neterror.NetErrorCode as NetErrorMessage
import netresult.ApiResult
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun PatientViewModel.getPatientScreeningListBody(
    checkStatus: String?,
    isScreening: Boolean,
    type: String?,
    formId: String?,
    teamId: String?,
    ageGte: Int,
    ageLte: Int,
    bindingGte: String?,
    bindingLte: String?,
    dangerType: List<Int>?,
    diseaseType: List<Int>?,
    gender: Int,
    patientNameAndDiseaseType: String?,
    isRefresh: Boolean
) {
    var result = coroutineScope {
        val deferred = async {
            // Null filters are passed as empty strings or empty lists, so the request never
            // receives null.
            requestPatientScreeningList(
                checkStatus.orEmpty(), isScreening, type.orEmpty(), formId.orEmpty(), teamId.orEmpty(),
                ageGte, ageLte, bindingGte.orEmpty(), bindingLte.orEmpty(),
                dangerType.orEmpty(), diseaseType.orEmpty(), gender,
                patientNameAndDiseaseType.orEmpty(), this@getPatientScreeningListBody
            )
        }
        try {
            val data = deferred.await()
            val ctx = Gson().toJson(data)
            // Serialising the response and reading it back as ResultIntercept exposes its code and
            // msg, whatever the response type is.
            var app = Gson().fromJson(ctx, ResultIntercept::class.java)!!
            if (app.isCodeInvalid()) {
                throw NetException(app.code, app.msg)
            }
            ApiResult.success(data)
        } catch (e: Exception) {
            e.printStackTrace()
            when (e) {
                is NetException -> {
                    ApiResult.failure(e)
                }

                is NetException -> {
                    ApiResult.failure(e)
                }

                else -> {
                    // Any other exception is reported as a server error when the device is online
                    // and as a network error when it is offline.
                    val errorMsg = if (NetworkUtils.isConnected())
                        NetErrorMessage.serverError() else
                        NetErrorMessage.Default.networkError()
                    ApiResult.failure(NetException(errorMsg, ""))
                }
            }
        }
    }
    val response = result.data
    // The page is only applied when the request produced no error
    result.error?.composeException { _, _ -> } ?: run {
        loading = false
        PatientViewModel.applyPatientPage(this@getPatientScreeningListBody, response, isRefresh, monthlyReportState.value)
    }
}
