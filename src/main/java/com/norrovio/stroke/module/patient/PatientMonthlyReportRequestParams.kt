/*
 * Captures filter values at construction and writes them into a mutable map when invoked. This
 * works because the class itself is a (MutableMap<String, Any?>) -> Unit function value. Existing
 * entries with the same keys are overwritten.
 */
package com.norrovio.stroke.module.patient

internal class PatientMonthlyReportRequestParams(
    private val isFeedback: Int,
    private val type: String,
    private val ageGte: Int,
    private val ageLte: Int,
    private val bindingGte: String,
    private val bindingLte: String,
    private val dangerType: List<Int>,
    private val diseaseType: List<Int>,
    private val gender: Int,
    private val patientNameAndDiseaseType: String,
    private val viewModel: PatientViewModel,
    private val teamId: String
) : (MutableMap<String, Any?>) -> Unit {
    override fun invoke(params: MutableMap<String, Any?>) {
        params["isFeedback"] = isFeedback
        params["type"] = type
        // As in the list request, each age bound is written only when above 0.
        if (ageGte > 0) {
            params["ageGte"] = ageGte
        }
        if (ageLte > 0) {
            params["ageLte"] = ageLte
        }
        params["bindingGte"] = bindingGte
        params["bindingLte"] = bindingLte
        // Empty filter lists add no key at all.
        if (dangerType.isNotEmpty()) {
            params["dangerType"] = dangerType
        }
        if (diseaseType.isNotEmpty()) {
            params["diseaseType"] = diseaseType
        }
        params["gender"] = gender
        params["patientNameAndDiseaseType"] = patientNameAndDiseaseType
        // The page is read from followUpSecondState when invoked, not when constructed, so it
        // reflects the current page at call time.
        params["page"] = viewModel.followUpSecondState.value.pageNo
        params["limit"] = 20
        // Unlike the list loader, teamId is always written, whatever the type.
        params["teamId"] = teamId
    }

}
