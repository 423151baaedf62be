/*
 * Reloads the patient views without touching the search text or the loading state. It calls each
 * loader whose flag is set, with false as the third argument. The order and branching match
 * PatientStatusResetAction: patient page, screening, follow-up visit, then risk-factor management.
 */
package com.norrovio.stroke.widget

import androidx.compose.runtime.MutableState
import com.norrovio.stroke.module.patient.PatientViewModel
import stroke.state.StrokeFilterState

/**
 * The parameter order at the start differs from the reset and submit actions; the trailing flags
 * keep the same order.
 */
private class PatientStatusSaveAction(
    private val isPatientPage: Boolean,
    private val viewModel: PatientViewModel,
    private val patientStatusEntity: MutableState<StrokeFilterState>,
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
        if (isPatientPage) {
            // The search term comes from viewModel.keyword, not from the filter state.
            loadPatientsByTeam(
                viewModel,
                patientStatusEntity,
                false,
                id,
                type,
                viewModel.keyword,
            )
        }

        // Inside this branch the last argument is always true.
        if (isScreening) {
            saveFormPatientStatus(
                viewModel,
                patientStatusEntity,
                false,
                formId,
                teamId,
                isPersonal,
                isReminded,
                isScreening
            )
        }
        if (isFollowUpVisit) {
            savePatientStatus(
                type,
                viewModel,
                patientStatusEntity,
                false,
                formId,
                teamId,
                isPersonal
            )
        }
        if (isRiskFactorManagement) {
            // Type 0 repeats the screening form call exactly, so it runs twice when isScreening is
            // also true; other types use submitTeamPatientStatus.
            if (type == 0) {
                saveFormPatientStatus(
                    viewModel,
                    patientStatusEntity,
                    false,
                    formId,
                    teamId,
                    isPersonal,
                    isReminded,
                    isScreening
                )
            } else {
                submitTeamPatientStatus(
                    type,
                    viewModel,
                    patientStatusEntity,
                    false,
                    isPersonal,
                    teamId
                )
            }
        }
    }
}
