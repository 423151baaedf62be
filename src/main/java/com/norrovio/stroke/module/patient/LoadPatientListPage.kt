/*
 * Builds a paged, filtered request for the patient administration endpoint, awaits it, and rejects
 * responses whose code ResultIntercept marks invalid. A valid response is passed to
 * PatientViewModel.applyPatientPage. type is used twice and the two uses must agree. It chooses
 * whose pageNo is sent and which state receives the result: 2 means patientListState, any other
 * value means archiveListState.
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

internal suspend fun CoroutineScope.loadPatientListPage(
    id: Long,
    type: Int,
    viewModel: PatientViewModel,
    ageGte: Int,
    ageLte: Int,
    bindingGte: String,
    bindingLte: String,
    dangerType: List<Int>,
    diseaseType: List<Int>,
    gender: Int,
    patientNameAndDiseaseType: String,
    teamId: String,
    refresh: Boolean
) {
    val responseDeferred = async {
        // A PatientApi proxy is created from baseRetrofit on every call.
        baseRetrofit.create(PatientViewModel.PatientApi::class.java).fetchPatientAdministration(
            withRequestParams<RequestBody> {
                put("departmentId", id)
                // The page number comes from the same state that will later receive the response.
                // With type 2 it sends patientListState's pageNo, and with type 1 it sends
                // archiveListState's.
                put("page", if (type == 2) viewModel.patientListState.value.pageNo else viewModel.archiveListState.value.pageNo)
                // The page size is fixed at 20 per request.
                put("limit", 20)
                put("type", type)
                // Age bounds are sent only when positive. An ageGte of 0 leaves the key out, while
                // 18 sends 18.
                if (ageGte > 0) {
                    put("ageGte", ageGte)
                }
                if (ageLte > 0) {
                    put("ageLte", ageLte)
                }
                // Both binding bounds are always sent as given, with no check.
                put("bindingGte", bindingGte)
                put("bindingLte", bindingLte)
                // Filter lists are added only when they hold at least one entry.
                if (dangerType.isNotEmpty()) {
                    put("dangerType", dangerType)
                }
                if (diseaseType.isNotEmpty()) {
                    put("diseaseType", diseaseType)
                }
                put("gender", gender)
                put("patientNameAndDiseaseType", patientNameAndDiseaseType)
                // The teamId filter is attached only for type 2.
                if (type == 2) {
                    put("teamId", teamId)
                }
            }
        )
    }

    val result = try {
        val response = responseDeferred.await()
        // A response carrying an invalid code is treated as a failure
        val target = Gson().toJson(response)
        val resp = Gson().fromJson(target, ResultIntercept::class.java)
        if (resp.isCodeInvalid()) {
            throw NetException(resp.code, resp.msg)
        }
        ApiResult.success(response)
    } catch (e: Exception) {
        e.printStackTrace()
        // A NetException, including the one thrown for an invalid code, is kept as is. Any other
        // exception is replaced by a NetException whose message depends on whether the device is
        // connected.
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
    // Returning here skips clearing loading and applying the page.
    if (error != null) {
        error.composeException { _, _ -> }
        return
    }

    viewModel.loading = false

    if (type == 2) {
        PatientViewModel.applyPatientPage(viewModel, data, refresh, viewModel.patientListState.value)
    } else {
        PatientViewModel.applyPatientPage(viewModel, data, refresh, viewModel.archiveListState.value)
    }
}
