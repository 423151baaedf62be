/*
 * Fills a lazy list with one patient row for each entry in the shared filter state's patient list,
 * and builds a PatientItemContent for each row.
 */
package com.norrovio.stroke.widget

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.norrovio.stroke.module.patient.PatientViewModel
import stroke.state.StrokeFilterState

internal class PatientListLazyScopeAction(
    private val patientStatusEntity: MutableState<StrokeFilterState>,
    private val viewModel: PatientViewModel,
    private val id: Long,
    private val type: Int,
    private val teamId: String,
    private val isPatientPage: Boolean,
    private val isScreening: Boolean,
    private val isFollowUpVisit: Boolean,
    private val isRiskFactorManagement: Boolean,
    private val isReminded: Boolean,
    private val isPersonal: Boolean,
) : (LazyListScope) -> Unit {
    override fun invoke(
        scope: LazyListScope,
    ) {
        // Reads the list once, so the count and every row below use the same snapshot.
        val items = patientStatusEntity.value.patients
        // The key is null, so rows are keyed by position; PatientItemKeyLambda supplies the
        // content type for each index.
        scope.items(items.size, null, PatientItemKeyLambda(items)) {
            // A new PatientItemContent is built for each row and called with that item scope and
            // index.
            PatientItemContent(
                items,
                viewModel,
                patientStatusEntity,
                id,
                type,
                teamId,
                isPatientPage,
                isScreening,
                isFollowUpVisit,
                isRiskFactorManagement,
                isReminded,
                isPersonal,
            )(this, it)
        }
    }
}
