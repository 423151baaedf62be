/*
 * Loads one page of follow-up patients through the view model and turns the outcome into an
 * ApiResult. On success it passes the page to PatientViewModel.applyPatientPage. The request runs
 * in an async child of the receiver scope and is awaited at once, so anything it throws surfaces
 * at await inside the try. reviewType decides which of two follow-up list states receives the
 * page.
 */
package com.norrovio.stroke.module.patient

import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.dalbebex.comm.network.exception.NetException
import com.dalbebex.comm.network.baseRetrofit
import com.dalbebex.comm.network.result.ResultIntercept
import com.dalbebex.comm.network.withRequestParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import neterror.NetErrorCode as NetErrorMessages
import netresult.ApiResult
import okhttp3.RequestBody

suspend fun CoroutineScope.loadPatientFollowUpPage(
    type: String,
    reviewType: Int,
    formId: String,
    teamId: String,
    ageGte: Int,
    ageLte: Int,
    bindingGte: String,
    bindingLte: String,
    dangerType: List<Int>,
    diseaseType: List<Int>,
    gender: Int,
    patientNameAndDiseaseType: String,
    viewModel: PatientViewModel,
    refresh: Boolean,
) {
    val responseDeferred = async {
        viewModel.requestFollowUpPage(
            type, reviewType, formId, teamId, ageGte, ageLte, bindingGte, bindingLte,
            dangerType, diseaseType, gender, patientNameAndDiseaseType,
        )
    }

    val result = try {
        val response = responseDeferred.await()
        // A response carrying an invalid code is treated as a failure
        val target = Gson().toJson(response)
        // Serialising the response and parsing it back as ResultIntercept reads its code and msg
        // without depending on the response's own type.
        val resp = Gson().fromJson(target, ResultIntercept::class.java)
        if (resp.isCodeInvalid()) {
            throw NetException(resp.code, resp.msg)
        }
        // Reached only when the code check passes, so success always carries the raw response
        // object.
        ApiResult.success(response)
    } catch (e: Exception) {
        e.printStackTrace()

        // Any other exception becomes a NetException whose message depends on NetworkUtils.isConnected(),
        // with an empty second argument.
        ApiResult.failure(
            e as? NetException ?: NetException(
                if (NetworkUtils.isConnected()) {
                    NetErrorMessages.connected()
                } else {
                    NetErrorMessages.Disconnected.message()
                },
                ""
            )
        )
    }

    val data = result.response
    val error = result.exception

    // On failure composeException gets a no-op callback and the function returns early, so loading
    // and both list states stay as they were.
    if (error != null) {
        error.composeException { _, _ -> }
        return
    }

    viewModel.loading = false

    // reviewType 0 fills followUpListState; any other value, for example 1, fills
    // followUpSecondState.
    if (reviewType == 0) {
        PatientViewModel.applyPatientPage(viewModel, data, refresh, viewModel.followUpListState.value)
    } else {
        PatientViewModel.applyPatientPage(viewModel, data, refresh, viewModel.followUpSecondState.value)
    }
}
