package com.norrovio.stroke.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.blankj.utilcode.util.LogUtils
import com.dalbebex.comm.exts.clickWithNoIndicator
import com.dalbebex.comm.utils.DateUtils
import com.norrovio.stroke.entity.DiseaseEntity
import com.norrovio.stroke.entity.GenderEntity
import com.norrovio.stroke.entity.RiskFactorsEntity
import com.norrovio.stroke.module.patient.PatientViewModel
import ui.common.ToastUtils2
import stroke.state.StrokeFilterState
import app.theme.AppColors.color29
import app.theme.AppColors.color30
import app.theme.AppColors.color31
import app.theme.AppColors.color35
import app.theme.AppColors.color36
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.foundation.BorderStroke
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.remember

/**
 * The RowScope receiver fits a button's content slot; maxLines = 1 keeps the label on one line.
 */
internal val resetButtonContent: @Composable RowScope.() -> Unit = {
  Text(
    text = "重 置",
    maxLines = 1,
    style = TextStyle(
      color = AppColors.color37,
      fontSize = 16.sp,
      fontWeight = FontWeight.Bold,
    )
  )
}
/**
 * Same size and weight as the reset label, differing only in text and color.
 */
internal val completeButtonContent: @Composable RowScope.() -> Unit ={
  Text(
    text = "完 成",
    maxLines = 1,
    style = TextStyle(
      color = AppColors.color01,
      fontSize = 16.sp,
      fontWeight = FontWeight.Bold,
    )
  )
}

/**
 * 重置筛选状态
 */
fun resetStatusEntity(patientStatusEntity: MutableState<StrokeFilterState>) {
    // Assumes diseases, riskFactors and genders are non-empty; index 0 is the default option and
    // the only one left selected after a reset.
    patientStatusEntity.value.diseases[0] = DiseaseEntity(patientStatusEntity.value.diseases[0].disease, patientStatusEntity.value.diseases[0].diseaseValue, true)
    // Each entry is replaced by a new entity with the same label and value, changing only the
    // selected flag.
    for (i in 1 until patientStatusEntity.value.diseases.size) {
        patientStatusEntity.value.diseases[i] = DiseaseEntity(patientStatusEntity.value.diseases[i].disease, patientStatusEntity.value.diseases[i].diseaseValue, false)
    }
    patientStatusEntity.value.riskFactors[0] = RiskFactorsEntity(patientStatusEntity.value.riskFactors[0].riskFactors, patientStatusEntity.value.riskFactors[0].riskFactorsValue, true)
    for (i in 1 until patientStatusEntity.value.riskFactors.size) {
        patientStatusEntity.value.riskFactors[i] = RiskFactorsEntity(patientStatusEntity.value.riskFactors[i].riskFactors, patientStatusEntity.value.riskFactors[i].riskFactorsValue, false)
    }
    patientStatusEntity.value.genders[0] = GenderEntity(patientStatusEntity.value.genders[0].gender, patientStatusEntity.value.genders[0].genderValue, true)
    for (i in 1 until patientStatusEntity.value.genders.size) {
        patientStatusEntity.value.genders[i] = GenderEntity(patientStatusEntity.value.genders[i].gender, patientStatusEntity.value.genders[i].genderValue, false)
    }
    // Start and end are both reset to tomorrow's date.
    patientStatusEntity.value.startYear = DateUtils.getTomorrowYear()
    patientStatusEntity.value.startMonth = DateUtils.getTomorrowMonth()
    patientStatusEntity.value.startDay = DateUtils.getTomorrowDay()
    patientStatusEntity.value.selectAll = true
    patientStatusEntity.value.endYear = DateUtils.getTomorrowYear()
    patientStatusEntity.value.endMonth = DateUtils.getTomorrowMonth()
    patientStatusEntity.value.endDay = DateUtils.getTomorrowDay()
    patientStatusEntity.value.expanded = true
    patientStatusEntity.value.startColor = color31
    patientStatusEntity.value.endColor = color31
    patientStatusEntity.value.startLabel = "开始时间"
    patientStatusEntity.value.endLabel = "结束时间"
    patientStatusEntity.value.keyword = ""
    patientStatusEntity.value.remark = ""
    patientStatusEntity.value.startDate = ""
    patientStatusEntity.value.endDate = ""
    patientStatusEntity.value.startTime = ""
    patientStatusEntity.value.endTime = ""
    //病种默认选中
    patientStatusEntity.value.diseaseIndex = 0
    //风险因素默认选中
    patientStatusEntity.value.riskIndex = 0
    // diseaseIndex and riskIndex are reset to 0 to match the option left selected at index 0
    // above.
    patientStatusEntity.value.themeColor = color36
}

//风险因素米用列表
fun riskFactorsTypeLayout(scope: LazyGridScope, itemType: String, itemList: MutableList<RiskFactorsEntity>, patientStatusEntity: MutableState<StrokeFilterState>) {
    // The section title spans the whole grid row, and each option below takes one cell.
    scope.item(span = { GridItemSpan(maxLineSpan) }) {
        Text(
            text = itemType,
            modifier = Modifier.padding(top = 11.dp, bottom = 5.dp),
            style = TextStyle(
                color = color36,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
        )
    }
    scope.itemsIndexed(itemList, span = { _, _ -> GridItemSpan(1) }) { index, item ->
        val bgColor = if (item.selected) color29 else color35
        val strokeColor = if (item.selected) color30 else color29
        val textColor = if (item.selected) color30 else color36
        Row(
            modifier = Modifier
                .height(40.dp)
                .fillMaxWidth()
                .clip(shape = RoundedCornerShape(5.dp))
                .background(bgColor)
                .border(1.dp, strokeColor, RoundedCornerShape(5.dp))
                .clickWithNoIndicator(RiskFactorsSelectAction(item, patientStatusEntity, index)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = item.riskFactors,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(Alignment.CenterVertically),
                style = TextStyle(
                    color = textColor, fontSize = 14.sp),
                textAlign = TextAlign.Center
            )
        }
    }
}

//给患者发送提醒
fun sendPatientReminder(
    mode: Int,
    model: PatientViewModel,
    patientStatusEntity: MutableState<StrokeFilterState>,
    diseaseValue: List<String>,
    formId: String,
    teamId: String,
    refreshCount: Boolean,
    isSelectAll: Boolean,
    isSaveSampleFormId: Boolean,
    isSelectDefault: Boolean,
    isSaveFormId: Boolean,
    activity: ComponentActivity,
) {
    // remindType is 1 when isSelectAll is true. Otherwise it is 2 for the sample form, 4 for the
    // default form, and stays 1 when neither applies. The sample flag wins, so isSelectAll=false
    // with both flags true gives 2.
    var remindType = 1
    if (!isSelectAll) {
        if (isSaveSampleFormId) {
            remindType = 2
        } else if (isSelectDefault) {
            remindType = 4
        }
    }
    val liveData = model.sendRemindMessage(diseaseValue, formId, remindType, teamId, refreshCount)
    // An observer is attached only when this LiveData has no active one, so repeated calls don't
    // stack handlers on the same instance.
    if (!liveData.hasActiveObservers()) {
        liveData.observe(activity) {
            // State 1 is start, 2 is error and 4 is success; any other state is ignored.
            when (it.state) {
                1 -> {
                    LogUtils.i("-------STATE_START.给患者发送提醒 =========")
                }
                2 -> {
                    LogUtils.e("-------STATE_ERROR.给患者发送提醒.出错=== ${it.getData<Any>()}"
                    )
                }
                4 -> {
                    LogUtils.i("-------给患者发送提醒成功===============")
                    ToastUtils2.show("提醒成功")
                    //刷新
                    if (isSelectAll) {
                        // Passes "1" when refreshCount is true and "2" otherwise.
                        model.loadPatientCountAndQrCode(
                            teamId, formId, if (refreshCount) "1" else "2"
                        )
                        // The success branches below check their flags separately. With
                        // isSelectAll and isSelectDefault both true, saveFormPatientStatus runs
                        // twice.
                        saveFormPatientStatus(
                            model, patientStatusEntity, true, formId, teamId,
                            refreshCount, isSaveFormId, isSelectAll
                        )
                    }
                    //保存到样板
                    if (isSaveSampleFormId) {
                        savePatientStatus(
                            mode, model, patientStatusEntity, true, formId, teamId, refreshCount
                        )
                    }
                    //保存到表单
                    if (isSelectDefault) {
                        saveFormPatientStatus(
                            model, patientStatusEntity, true, formId, teamId, refreshCount,
                            isSaveFormId, isSelectAll
                        )
                    }
                }
            }
        }
    }
}

/**
 * Adds two full-width rows to the grid: a heading, then a start/end time pair bound to
 * patientStatusEntity.
 */
fun timeTypeLayout(
    lazyGridScope: LazyGridScope,
    typeName: String,
    activity: ComponentActivity,
    patientStatusEntity: MutableState<StrokeFilterState>,
) {
    // GridItemSpan(maxLineSpan) makes the item fill the whole grid line, whatever the column
    // count.
    lazyGridScope.item(span = { GridItemSpan(maxLineSpan) }) {
        Text(text = typeName, modifier = Modifier.padding(top = 11.dp, bottom = 5.dp),
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                color = AppColors.textPrimary
            )
        )
    }
    lazyGridScope.item(span = { GridItemSpan(maxLineSpan) }) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // Both boxes carry weight(1f), so they split the width left after the divider equally.
            Row(
                modifier = Modifier
                    .height(40.dp)
                    .fillMaxWidth()
                    .border(1.dp, AppColors.inputBorder, RoundedCornerShape(5.dp))
                    .weight(1f), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = patientStatusEntity.value.startLabel, modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = TimeTypeStartPickerAction(activity, patientStatusEntity)), style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = patientStatusEntity.value.startColor,
                    textAlign = TextAlign.Center,
                ),
                )
            }
            // A short 8dp dash with 7dp on each side sits between the two boxes.
            Divider(
                Modifier
                    .padding(horizontal = 7.dp)
                    .width(8.dp), color = AppColors.textPrimary, thickness = 1.dp
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .border(1.dp, AppColors.inputBorder, RoundedCornerShape(5.dp))
                    .weight(1f), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = patientStatusEntity.value.endLabel, modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = TimeTypeEndPickerAction(activity, patientStatusEntity)), style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = patientStatusEntity.value.endColor,
                    textAlign = TextAlign.Center
                ),
                )
            }
        }
    }
}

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
                ButtonTypeLayoutStatusAction(patientStatusEntity)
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
            isLoad = true,
            id = id,
            type = type,
            teamId = viewModel.keyword
        )
    }
    if (isScreening) {//初筛页面
        saveFormPatientStatus(
            viewModel = viewModel,
            patientStatusEntity = patientStatusEntity,
            isSave = true,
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
            isSave = true,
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
                isSave = true,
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
                isSubmit = true,
                isPersonal = isPersonal,
                teamId = teamId
            )
        }

    }
}
