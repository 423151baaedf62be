package com.norrovio.stroke.widget

import androidx.activity.ComponentActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.norrovio.stroke.module.patient.PatientViewModel
import stroke.state.StrokeFilterState
import ui.common.ToastUtils2

/**
 * Adds the reset and confirm buttons to the grid as one row, each button taking half the row.
 */
fun LazyGridScope.buttonTypeLayout(
    viewModel: PatientViewModel,
    patientStatusEntity: MutableState<StrokeFilterState>,
    id: Long,
    activity: ComponentActivity,
    type: Int,
    formId: String,
    teamId: String,
    isPatientPage: Boolean,
    isScreening: Boolean,
    isFollowUpVisit: Boolean,
    isRiskFactorManagement: Boolean,
    isPersonal: Boolean,
    isReminded: Boolean
) {
    // Integer half of the row width, so four columns give each button two; with an odd count one
    // column stays empty.
    item(span = { GridItemSpan(maxLineSpan / 2) }) {
        // The click lambda is remembered per state holder, so recomposition reuses it until
        // patientStatusEntity changes.
        Button(
            onClick = remember(patientStatusEntity) {
                { buttonTypeLayoutClick(patientStatusEntity) }
            },
            modifier = Modifier
                .padding(top = 46.dp, bottom = 46.dp)
                .height(46.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = AppColors.color03),
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
            border = BorderStroke(0.5.dp, AppColors.color37),
        ) {
            Text(text = "重置")
        }
    }

    item(span = { GridItemSpan(maxLineSpan / 2) }) {
        Button(
            onClick = {
                validateAndApply(
                    viewModel = viewModel,
                    patientStatusEntity = patientStatusEntity,
                    id = id,
                    type = type,
                    formId = formId,
                    teamId = teamId,
                    isPatientPage = isPatientPage,
                    isScreening = isScreening,
                    isFollowUpVisit = isFollowUpVisit,
                    isRiskFactorManagement = isRiskFactorManagement,
                    isPersonal = isPersonal,
                    isReminded = isReminded
                )
            },
            modifier = Modifier
                .padding(top = 46.dp, bottom = 46.dp)
                .height(46.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = AppColors.color37),
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        ) {
            Text(text = "确定")
        }
    }
}

// Checks the date and age inputs, copies the selections into the state and reloads the list of the current page.
fun validateAndApply(
    viewModel: PatientViewModel,
    patientStatusEntity: MutableState<StrokeFilterState>,
    id: Long,
    type: Int,
    formId: String,
    teamId: String,
    isPatientPage: Boolean,
    isScreening: Boolean,
    isFollowUpVisit: Boolean,
    isRiskFactorManagement: Boolean,
    isPersonal: Boolean,
    isReminded: Boolean
) {

    // A label still equal to its placeholder text means no date was picked there. Only both or
    // neither date may be set.
    if ((patientStatusEntity.value.startLabel == "开始时间"
                && patientStatusEntity.value.endLabel != "结束时间")
        || (patientStatusEntity.value.startLabel != "开始时间"
                && patientStatusEntity.value.endLabel == "结束时间")) {
        ToastUtils2.show("请将开始时间和结束时间都填选上")
        return
    }
    if ((patientStatusEntity.value.startLabel != "开始时间"
                && patientStatusEntity.value.endLabel != "结束时间")) {

        // Year, then month, then day are compared. Equal dates are rejected too, so 2023-05-10 to
        // 2023-05-10 shows the same toast as a reversed range.
        if (patientStatusEntity.value.startYear > patientStatusEntity.value.endYear){
            ToastUtils2.show("结束时间要大于开始时间")
            return
        }
        else if (patientStatusEntity.value.startYear == patientStatusEntity.value.endYear && patientStatusEntity.value.startMonth > patientStatusEntity.value.endMonth){
            ToastUtils2.show("结束时间要大于开始时间")
            return
        }
        else if (patientStatusEntity.value.startYear == patientStatusEntity.value.endYear && patientStatusEntity.value.startMonth == patientStatusEntity.value.endMonth && patientStatusEntity.value.startDay >= patientStatusEntity.value.endDay){
            ToastUtils2.show("结束时间要大于开始时间")
            return
        }

    }

    // startTime and endTime hold the minimum and maximum age. If only one is filled, the toast
    // names the empty one.
    if ((patientStatusEntity.value.startTime.trim().isEmpty()
                && patientStatusEntity.value.endTime.trim().isNotEmpty())
        || (patientStatusEntity.value.startTime.trim().isNotEmpty()
                && patientStatusEntity.value.endTime.trim().isEmpty())) {
        if (patientStatusEntity.value.startTime.trim().isEmpty()){

            ToastUtils2.show("请输入最小年龄")
            return

        } else if (patientStatusEntity.value.endTime.trim().isEmpty()){

            ToastUtils2.show("请输入最大年龄")
            return

        }
    }
    if (patientStatusEntity.value.startTime.trim().isNotEmpty()
        && patientStatusEntity.value.endTime.trim().isNotEmpty()) {

        if (patientStatusEntity.value.startTime.trim().isEmpty()){

            ToastUtils2.show("最小年龄请输入数字")
            return

        }

        // The pattern accepts decimals, but toIntOrNull rejects them, so "12.5" fails and only
        // whole numbers (sign allowed) pass. The untrimmed text is matched, so " 30" fails as
        // well.
        if (!patientStatusEntity.value.startTime.matches("-?\\d+(\\.\\d+)?".toRegex())
            || patientStatusEntity.value.startTime.toIntOrNull() == null) {
            ToastUtils2.show("最小年龄请输入数字")
            return
        }

        // The minimum age is kept in diseaseIndex and the maximum in riskIndex.
        patientStatusEntity.value.diseaseIndex = patientStatusEntity.value.startTime.toInt()

        if (patientStatusEntity.value.endTime.trim().isEmpty()){

            ToastUtils2.show("最大年龄请输入数字")
            return

        }

        if (!patientStatusEntity.value.endTime.matches("-?\\d+(\\.\\d+)?".toRegex())
            || patientStatusEntity.value.endTime.toIntOrNull() == null) {
            ToastUtils2.show("最大年龄请输入数字")
            return
        }

        patientStatusEntity.value.riskIndex = patientStatusEntity.value.endTime.toInt()

        // Equal ages are rejected, so 30 to 30 fails.
        if (patientStatusEntity.value.startTime.toInt() >= patientStatusEntity.value.endTime.toInt()){
            ToastUtils2.show("起始年龄要小于终止年龄")
            return
        }
    }

    // Both lists are rebuilt from the current selections on every apply, so pressing confirm twice
    // adds no duplicates.
    patientStatusEntity.value.selectedTypes.clear()
    patientStatusEntity.value.selectedIds.clear()

    for (index in 0 until patientStatusEntity.value.diseases.size) {
        if (patientStatusEntity.value.diseases[index].selected) {
            patientStatusEntity.value.selectedTypes.add(
                patientStatusEntity.value.diseases[index].diseaseValue
            )
        }
    }
    for (index in 0 until patientStatusEntity.value.riskFactors.size) {
        if (patientStatusEntity.value.riskFactors[index].selected) {
            patientStatusEntity.value.selectedIds.add(
                patientStatusEntity.value.riskFactors[index].riskFactorsValue
            )
        }
    }
    // Only the first selected gender is used. If none is selected, tabIndex keeps its previous
    // value.
    for (index in 0 until patientStatusEntity.value.genders.size) {
        if (patientStatusEntity.value.genders[index].selected) {
            patientStatusEntity.value.tabIndex =
                patientStatusEntity.value.genders[index].genderValue
            break
        }
    }
    // keyword and remark take the chosen start and end date strings.
    patientStatusEntity.value.keyword = patientStatusEntity.value.startDate
    patientStatusEntity.value.remark = patientStatusEntity.value.endDate

    // color36 is set only for this exact combination: one disease value 6, one risk factor value
    // 11, tabIndex 2, no dates and no ages. Any other filter gives color37.
    if (patientStatusEntity.value.selectedTypes.isNotEmpty() && patientStatusEntity.value.selectedTypes.size == 1){
        if (6 == patientStatusEntity.value.selectedTypes[0]){
            if (patientStatusEntity.value.selectedIds.isNotEmpty() && patientStatusEntity.value.selectedIds.size == 1){
                if (11 == patientStatusEntity.value.selectedIds[0]){
                    if (2 == patientStatusEntity.value.tabIndex){
                        if (patientStatusEntity.value.startLabel == "开始时间" && patientStatusEntity.value.endLabel == "结束时间"){
                            if (patientStatusEntity.value.startTime.trim().isEmpty() && patientStatusEntity.value.endTime.trim().isEmpty()){
                                patientStatusEntity.value.themeColor = AppColors.color36
                            }
                            else{
                                patientStatusEntity.value.themeColor = AppColors.color37
                            }
                        }
                        else{
                            patientStatusEntity.value.themeColor = AppColors.color37
                        }
                    }
                    else{
                        patientStatusEntity.value.themeColor = AppColors.color37
                    }
                }
                else{
                    patientStatusEntity.value.themeColor = AppColors.color37
                }
            }
            else{
                patientStatusEntity.value.themeColor = AppColors.color37
            }
        }
        else{
            patientStatusEntity.value.themeColor = AppColors.color37
        }
    }
    else{
        patientStatusEntity.value.themeColor = AppColors.color37
    }
    patientStatusEntity.value.loading = false
    // The page flags are checked one by one, not as alternatives, so each flag that is true starts
    // its own reload with refresh = true.
    if (isPatientPage) {
        // On the patient page the team id comes from viewModel.keyword, not from the teamId
        // parameter.
        loadPatientsByTeam(
            viewModel = viewModel,
            patientStatusEntity = patientStatusEntity,
            refresh = true,
            id = id,
            type = type,
            teamId = viewModel.keyword
        )
    }
    if (isScreening) {//初筛页面
        saveFormPatientStatus(
            viewModel = viewModel,
            patientStatusEntity = patientStatusEntity,
            refresh = true,
            formId = formId,
            teamId = teamId,
            isPersonal = isPersonal,
            isReminded = isReminded,
            isScreening = isScreening
        )
    }
    if (isFollowUpVisit) {//随访
        savePatientStatus(
            type = type,
            viewModel = viewModel,
            patientStatusEntity = patientStatusEntity,
            refresh = true,
            formId = formId,
            teamId = teamId,
            isPersonal = isPersonal,
        )
    }
    if (isRiskFactorManagement) {//风险因素管理
        // Type 0 reloads through the same form path as screening. Any other type submits the team
        // status.
        if (type == 0) {
            saveFormPatientStatus(
                viewModel = viewModel,
                patientStatusEntity = patientStatusEntity,
                refresh = true,
                formId = formId,
                teamId = teamId,
                isPersonal = isPersonal,
                isReminded = isReminded,
                isScreening = isScreening
            )
        } else {
            submitTeamPatientStatus(
                type = type,
                viewModel = viewModel,
                patientStatusEntity = patientStatusEntity,
                refresh = true,
                isPersonal = isPersonal,
                teamId = teamId
            )
        }

    }
}
