/*
 * Builds the request body for one page of the follow-up patient list and posts it through
 * PatientApi.fetchFollowPatientPage. Filter arguments map directly onto body keys, and some are
 * left out when unset. The page number comes from one of two view model states, chosen by
 * reviewType.
 */
package com.norrovio.stroke.module.patient

import com.dalbebex.comm.network.bean.BaseDataList
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.baseRetrofit
import com.dalbebex.comm.network.withRequestParams
import com.norrovio.stroke.entity.PatientEntity
import okhttp3.RequestBody
import stroke.state.StrokeFilterState

/** 请求待复查列表分页。 */
internal suspend fun PatientViewModel.requestFollowUpPage(
    type: String,
    reviewType: Int,
    formId: String,
    teamId: String,
    ageGte: Int,
    ageLte: Int,
    bindingGte: String,
    bindingLte: String,
    dangerType: List<Int?>,
    diseaseType: List<Int?>,
    gender: Int,
    patientNameAndDiseaseType: String,
): BaseResponse<BaseDataList<PatientEntity>> {
    val api = baseRetrofit.create(PatientViewModel.PatientApi::class.java)
    val body = withRequestParams<RequestBody> {
                put("type", type)
                // reviewType is remapped before it is sent: 0 becomes 5, 1 becomes 2, and any
                // other value becomes 4.
                put(
                    "reviewType",
                    when (reviewType) {
                        0 -> 5
                        1 -> 2
                        else -> 4
                    },
                )
                put("formId", formId)
                put("teamId", teamId)
                // Age bounds of zero or below are omitted, so ageGte 0 with ageLte 60 sends only
                // ageLte.
                if (ageGte > 0) put("ageGte", ageGte)
                if (ageLte > 0) put("ageLte", ageLte)
                put("bindingGte", bindingGte)
                put("bindingLte", bindingLte)
                // Empty filter lists are left out of the body rather than sent as empty arrays.
                if (dangerType.isNotEmpty()) put("dangerType", dangerType)
                if (diseaseType.isNotEmpty()) put("diseaseType", diseaseType)
                put("gender", gender)
                put("patientNameAndDiseaseType", patientNameAndDiseaseType)
                // reviewType 0 takes the page number from followUpListState, and any other value
                // uses followUpSecondState. Either state must hold a StrokeFilterState, or the
                // cast throws.
                val page = if (reviewType == 0) {
                    followUpListState.value as StrokeFilterState
                } else {
                    followUpSecondState.value as StrokeFilterState
                }
            put("page", page.pageNo)
            // The page size is fixed at 20 for every request.
            put("limit", 20)
    }
    return api.fetchFollowPatientPage(body)
}
