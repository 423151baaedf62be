/*
 * Builds the filter panel as a lazy grid. It has sections for disease type, risk factors, gender,
 * binding time and age, then a button row that receives the view model, activity, ids and every
 * page flag. Each section reads its options from the current filter state and also receives the
 * shared state holder.
 */
package com.norrovio.stroke.widget

import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import com.norrovio.stroke.module.patient.PatientViewModel
import stroke.state.StrokeFilterState

internal class ScreeningPanelGridContent(
    private val patientStatusEntity: MutableState<StrokeFilterState>,
    private val activity: ComponentActivity,
    private val viewModel: PatientViewModel,
    private val id: Long,
    private val type: Int,
    private val formId: String,
    private val teamId: String,
    private val isPatientPage: Boolean,
    private val isScreening: Boolean,
    private val isFollowUpVisit: Boolean,
    private val isRiskFactorManagement: Boolean,
    private val isPersonal: Boolean,
    private val isReminded: Boolean,
) : (LazyGridScope) -> Unit {
    /**
     * The call order sets the section order in the grid, so the button row always comes last.
     */
    override fun invoke(
        grid: LazyGridScope,
    ) {

        // 疾病类型
        grid.diseaseTypeLayout("疾病类型", patientStatusEntity.value.diseases, patientStatusEntity)
        // 危险因素
        riskFactorsTypeLayout(
            grid,
            "危险因素",
            patientStatusEntity.value.riskFactors,
            patientStatusEntity
        )

        // 性别
        grid.genderTypeLayout("性别", patientStatusEntity.value.genders, patientStatusEntity)

        // 绑定的时间
        timeTypeLayout(grid, "患者绑定时间", activity, patientStatusEntity)
        // 年龄
        ageTypeLayout(grid, "年龄", patientStatusEntity)

        // Only this call gets the view model, ids and page flags; the sections above receive just
        // labels and state.
        grid.buttonTypeLayout(
            viewModel,
            patientStatusEntity,
            id,
            activity,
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
