/*
 * Renders one row of the patient list. It picks the patient at the given index from a fixed list
 * and forwards it to patientListItem, together with the index, the shared filter state and the
 * page flags.
 */
package com.norrovio.stroke.widget

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.norrovio.stroke.entity.PatientEntity
import com.norrovio.stroke.module.patient.PatientViewModel
import stroke.state.StrokeFilterState

/**
 * Holds the list snapshot and the page flags, so one instance can draw any row of that list.
 */
class PatientItemContent(
    private val items: List<PatientEntity>,
    private val viewModel: PatientViewModel,
    private val patientStatusEntity: MutableState<StrokeFilterState>,
    private val id: Long,
    private val type: Int,
    private val teamId: String,
    private val isPatientPage: Boolean,
    private val isScreening: Boolean,
    private val isFollowUpVisit: Boolean,
    private val isRiskFactorManagement: Boolean,
    private val isReminded: Boolean,
    private val isPersonal: Boolean,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        itemIndex: Int,
    ) {
        // Indexes the list directly, so itemIndex must be in 0 until items.size or this throws;
        // the scope parameter is not used.
        val item = items[itemIndex]
        val patient = item
        patientListItem(
            viewModel,
            patient,
            itemIndex,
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
        )
    }
}
