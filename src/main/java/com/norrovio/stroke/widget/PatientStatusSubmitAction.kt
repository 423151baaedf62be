/*
 * Starts the statistics loading indicator, then reloads every flagged view with true as the third
 * argument. On the patient page it also calls observeDoctorTeam with the activity. The branching
 * after that matches PatientStatusResetAction, but the search text is left as it is.
 */
package com.norrovio.stroke.widget

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import com.norrovio.stroke.module.patient.PatientViewModel
import stroke.state.StrokeFilterState

/**
 * Among the three status actions, only this one holds an activity, and it is used only for
 * observeDoctorTeam.
 */
private class PatientStatusSubmitAction(
    private val patientStatusEntity: MutableState<StrokeFilterState>,
    private val isPatientPage: Boolean,
    private val viewModel: PatientViewModel,
    private val id: Long,
    private val type: Int,
    private val activity: AppCompatActivity,
    private val isScreening: Boolean,
    private val formId: String,
    private val teamId: String,
    private val isPersonal: Boolean,
    private val isReminded: Boolean,
    private val isFollowUpVisit: Boolean,
    private val isRiskFactorManagement: Boolean,
) : () -> Unit {
    override fun invoke() {
        // Loading starts before any request is issued, so every loader below runs after it.
        patientStatusEntity.value.statistics.startLoading()

        if (isPatientPage) {
            loadPatientsByTeam(
                viewModel,
                patientStatusEntity,
                true,
                id,
                type,
                viewModel.keyword,
            )

            // Runs after loadPatientsByTeam and only on the patient page; the other views never
            // call it.
            observeDoctorTeam(
                viewModel,
                patientStatusEntity,
                id,
                type,
                activity,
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
            // Type 0 repeats the screening form call, so when isScreening is also true it runs
            // twice; the last argument is isScreening, not true.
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
