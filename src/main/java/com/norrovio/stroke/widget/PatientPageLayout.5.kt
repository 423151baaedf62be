package com.norrovio.stroke.widget

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.blankj.utilcode.util.LogUtils
import com.dalbebex.comm.exts.clickWithNoIndicator
import com.dalbebex.comm.network.bean.AsyncData
import com.norrovio.stroke.entity.GenderEntity
import com.norrovio.stroke.module.patient.PatientViewModel
import stroke.state.StrokeFilterState
import app.theme.AppColors

/**
 * 性别分类布局构建
 */
fun LazyGridScope.genderTypeLayout(
    typeName: String, list: List<GenderEntity>,
    patientStatusEntity: MutableState<StrokeFilterState>
) {
    // The heading spans the whole row, so options always start on a new line.
    item(span = { GridItemSpan(maxLineSpan) }) {
        Text(
            text = typeName,
            style = TextStyle(
                color = AppColors.color36,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            ),
            modifier = Modifier.padding(top = 11.dp, bottom = 5.dp)
        )
    }
    // Each option takes 3 grid columns, so a 9-column grid shows three per row.
    itemsIndexed(
        items = list,
        span = { _, _ -> GridItemSpan(3) }
    ) { index, item ->
        Text(
            text = item.gender,
            style = TextStyle(
                color = if (item.selected) AppColors.color37 else AppColors.color36,
                fontSize = 14.sp
            ),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(5.dp))
                .background(if (item.selected) AppColors.color03 else AppColors.color47)
                .border(
                    1.dp,
                    if (item.selected) AppColors.color37 else AppColors.color03,
                    RoundedCornerShape(5.dp)
                )
                .padding(vertical = 9.5.dp)
                .clickWithNoIndicator {
                    // 切换选中的性别
                    item.selected = !item.selected
                    // copy() makes a new state value, which causes recomposition. The flag on the
                    // item is changed in place, and genderIndex is -1 when this item is
                    // deselected.
                    patientStatusEntity.value = patientStatusEntity.value.copy(
                        genderIndex = if (item.selected) index else -1
                    )
                }
        )
    }
}
fun savePatientStatus(
    type: Int,
    viewModel: PatientViewModel,
    patientStatusEntity: MutableState<StrokeFilterState>,
    screenFilterDialog: Boolean,
    formId: String,
    teamId: String,
    templateCode: Boolean
) {
    // templateCode picks the string page type: "1" when true, "2" otherwise.
    viewModel.loadFollowUpList(
        pageType = if (templateCode) "1" else "2",
        followType = type,
        formId = formId,
        teamId = teamId,
        patientDisease = patientStatusEntity.value.getDiseaseIndex(),
        riskLabelId = patientStatusEntity.value.getRiskIndex(),
        keyword = patientStatusEntity.value.getKeyword(),
        remark = patientStatusEntity.value.getRemark(),
        selectedIdsDisplay = patientStatusEntity.value.getSelectedIds(),
        selectedTypesDisplay = patientStatusEntity.value.getSelectedTypes(),
        tabIndex = patientStatusEntity.value.getTabIndex(),
        memo = patientStatusEntity.value.getMemo(),
        isRefresh = screenFilterDialog
    )
    // The page is reset only for type 0 refreshes, and only after the load has been requested.
    if (type == 0 && screenFilterDialog) {
        // 刷新时重置页码
        viewModel.setPageNo(0)
    }
}

/**
 * 监听团队
 */
fun observeDoctorTeam(
    viewModel: PatientViewModel,
    patientStatusEntity: MutableState<StrokeFilterState>,
    programId: Long,
    type: Int,
    activity: AppCompatActivity
) {
    val doctorTeamLiveData = viewModel.loadDoctorTeamList()
    // Registering again would add a second observer, so each team-list emission would be handled
    // twice and load the patient list twice. The observer stops with the activity's lifecycle.
    if (doctorTeamLiveData.hasActiveObservers()) {
        return
    }
    doctorTeamLiveData.observe(activity) { asyncData ->
        handleDoctorTeamState(viewModel, patientStatusEntity, programId, type, asyncData)
    }
}

/**
 * 处理团队
 */
fun handleDoctorTeamState(
    viewModel: PatientViewModel,
    patientStatusEntity: MutableState<StrokeFilterState>,
    programId: Long,
    type: Int,
    stateData: AsyncData
) {
    // Only states 1, 2 and 4 are handled; any other state value is ignored.
    when (stateData.state) {
        // 开始
        1 -> {
            LogUtils.i("-------STATE_START.获取医生的团队 =========")
        }
        // 出错
        2 -> {
            LogUtils.e("-------STATE_ERROR.获取医生的团队.出错=== ${stateData.data}")

        }
        // 成功
        4 -> {
            LogUtils.i("-------获取医生的团队成功===============")

            if (viewModel.getKeyword().isNotEmpty()) {
                viewModel.getDoctorTeam().forEach {
                    viewModel.setShowFilter(viewModel.getKeyword() == it.id.toString())
                }
                // If the keyword is still set but the filter is not shown, it is cleared and the
                // label goes back to 全部, so the load below uses an empty teamId.
                if (viewModel.getKeyword().isNotEmpty() && !viewModel.getShowFilter()) {
                    viewModel.setKeyword("")
                    viewModel.setSelectedFilter("全部")
                }
            }
            // The keyword is passed as the teamId, and the load is always a refresh.
            loadPatientsByTeam(
                viewModel,
                patientStatusEntity,
                true,
                programId,
                type,
                viewModel.getKeyword()
            )
        }
    }
}

fun loadPatientsByTeam(
    viewModel: PatientViewModel,
    patientStatusEntity: MutableState<StrokeFilterState>,
    screenFilterDialog: Boolean,
    programId: Long,
    type: Int,
    teamId: String
) {
    viewModel.loadPatientList(
        programId = programId,
        pageType = if (type == 0) 1 else 2,
        patientDisease = patientStatusEntity.value.getDiseaseIndex(),
        riskLabelId = patientStatusEntity.value.getRiskIndex(),
        keyword = patientStatusEntity.value.getKeyword(),
        remark = patientStatusEntity.value.getRemark(),
        selectedIdsDisplay = patientStatusEntity.value.getSelectedIds(),
        selectedTypesDisplay = patientStatusEntity.value.getSelectedTypes(),
        tabIndex = patientStatusEntity.value.getTabIndex(),
        memo = patientStatusEntity.value.getMemo(),
        isRefresh = screenFilterDialog,
        teamId = teamId
    )
}

fun submitTeamPatientStatus(
    type: Int,
    viewModel: PatientViewModel,
    patientStatusEntity: MutableState<StrokeFilterState>,
    screenFilterDialog: Boolean,
    templateCode: Boolean,
    teamId: String
) {
    viewModel.loadMonthlyReportList(
        pageType = if (templateCode) "1" else "2",
        isCheck = if (type == 1) 0 else 1,
        patientDisease = patientStatusEntity.value.getDiseaseIndex(),
        riskLabelId = patientStatusEntity.value.getRiskIndex(),
        keyword = patientStatusEntity.value.getKeyword(),
        remark = patientStatusEntity.value.getRemark(),
        selectedIdsDisplay = patientStatusEntity.value.getSelectedIds(),
        selectedTypesDisplay = patientStatusEntity.value.getSelectedTypes(),
        tabIndex = patientStatusEntity.value.getTabIndex(),
        memo = patientStatusEntity.value.getMemo(),
        isRefresh = screenFilterDialog,
        teamId = teamId
    )
}

fun saveFormPatientStatus(
    viewModel: PatientViewModel,
    patientStatusEntity: MutableState<StrokeFilterState>,
    screenFilterDialog: Boolean,
    formId: String,
    teamId: String,
    searchType: Boolean,
    templateCode: Boolean,
    selectType: Boolean
) {
    viewModel.loadScreeningList(
        isCheck = if (!(selectType && !templateCode)) "1" else "2",
        searchType = if (!searchType) "2" else "1",
        formId = formId,
        teamId = teamId,
        patientDisease = patientStatusEntity.value.getDiseaseIndex(),
        riskLabelId = patientStatusEntity.value.getRiskIndex(),
        keyword = patientStatusEntity.value.getKeyword(),
        remark = patientStatusEntity.value.getRemark(),
        selectedIdsDisplay = patientStatusEntity.value.getSelectedIds(),
        selectedTypesDisplay = patientStatusEntity.value.getSelectedTypes(),
        tabIndex = patientStatusEntity.value.getTabIndex(),
        memo = patientStatusEntity.value.getMemo(),
        isRefresh = screenFilterDialog,
        formType = selectType
    )
    // Unlike savePatientStatus, any refresh here resets the page, whatever the type.
    if (screenFilterDialog) {
        viewModel.setPageNo(0)
    }
}
