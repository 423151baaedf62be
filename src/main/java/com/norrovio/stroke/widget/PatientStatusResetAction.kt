/*
 * Resets and reloads the patient views. Invoking it clears the search text, then calls each loader
 * whose flag is set, passing true as the third argument, unlike PatientStatusSaveAction. The calls
 * run in a fixed order: patient page, screening, follow-up visit, then risk-factor management.
 */
package com.norrovio.stroke.widget

import androidx.compose.runtime.MutableState
import com.norrovio.stroke.module.patient.PatientViewModel
import stroke.state.StrokeFilterState

/**
 * Resets the filter: clears the searchText, then reruns the request for each enabled view. Several flags
 * may be true at once, and each one sends its own request.
 */
private class PatientStatusResetAction(
    private val patientStatusEntity: MutableState<StrokeFilterState>,
    private val isPatientPage: Boolean,
    private val viewModel: PatientViewModel,
    private val id: Long,
    private val type: Int,
    private val isScreening: Boolean,
    private val formId: String,
    private val teamId: String,
    private val isPersonal: Boolean,
    private val isReminded: Boolean,
    private val isFollowUpVisit: Boolean,
    private val isRiskFactorManagement: Boolean,
) : () -> Unit {
    override fun invoke() {
        // This is cleared before any reload, so every request below sees an empty searchText.
        patientStatusEntity.value.searchText = ""

        if (isPatientPage) {
            // Passes viewModel.keyword, not the search text just cleared, so the keyword survives
            // the reset.
            loadPatientsByTeam(
                viewModel,
                patientStatusEntity,
                true,
                id,
                type,
                viewModel.keyword,
            )
        }

        if (isScreening) {
            saveFormPatientStatus(
                viewModel,
                patientStatusEntity,
                true,
                formId,
                teamId,
                isPersonal,
                isReminded,
                isScreening
            )
        }
        // The follow-up reload takes type first and gets formId, teamId and isPersonal, but not
        // isReminded.
        if (isFollowUpVisit) {
            savePatientStatus(
                type,
                viewModel,
                patientStatusEntity,
                true,
                formId,
                teamId,
                isPersonal
            )
        }
        if (isRiskFactorManagement) {
            // Type 0 reuses the screening call with identical arguments, so when isScreening is
            // also true, saveFormPatientStatus runs twice; any other type goes to
            // submitTeamPatientStatus.
            if (type == 0) {
                saveFormPatientStatus(
                    viewModel,
                    patientStatusEntity,
                    true,
                    formId,
                    teamId,
                    isPersonal,
                    isReminded,
                    isScreening
                )
            } else {
                // Takes no formId or isReminded, only type, the personal scope and the team.
                submitTeamPatientStatus(
                    type,
                    viewModel,
                    patientStatusEntity,
                    true,
                    isPersonal,
                    teamId
                )
            }
        }
    }
}
