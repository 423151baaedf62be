/*
 * Click handler that captures the view model, the shared filter state and a set of page ids and
 * flags when it is built. When invoked, it passes all of them, unchanged and in a fixed order, to
 * validateAndApply.
 */
package com.norrovio.stroke.widget

import androidx.compose.runtime.MutableState
import com.norrovio.stroke.module.patient.PatientViewModel
import stroke.state.StrokeFilterState

/**
 * All values are fixed at construction, so a new instance is needed whenever any id or flag
 * changes.
 */
internal class ButtonTypeLayoutAction(
    private val viewModel: PatientViewModel,
    private val patientStatusEntity: MutableState<StrokeFilterState>,
    private val id: Long,
    private val type: Int,
    private val formId: String,
    private val teamId: String,
    private val isPatientPage: Boolean,
    private val isScreening: Boolean,
    private val isFollowUpVisit: Boolean,
    private val isRiskFactorManagement: Boolean,
    private val isPersonal: Boolean,
    private val isReminded: Boolean
) : () -> Unit {
    override fun invoke() {
        // The order must match validateAndApply's parameters: six Booleans sit side by side, so a
        // swap still compiles but passes the wrong flags.
        validateAndApply(
            viewModel,
            patientStatusEntity,
            id,
            type,
            formId,
            teamId,
            isPatientPage,
            isScreening,
            isFollowUpVisit,
            isRiskFactorManagement,
            isPersonal,
            isReminded
        )
    }
}
