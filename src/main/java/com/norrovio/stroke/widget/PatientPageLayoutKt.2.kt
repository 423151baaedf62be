package com.norrovio.stroke.widget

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
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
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
                .clickWithNoIndicator {
                    // Tapping the option that is already selected does nothing, so exactly one
                    // risk factor always stays selected.
                    if (!item.selected) {
                        //先全部清空,再设置当前点击的item为选中
                        val factors = patientStatusEntity.value.riskFactors
                        // Only the tapped index ends up selected, and every other entry is rebuilt
                        // as unselected.
                        for (i in factors.indices) {
                            factors[i] = RiskFactorsEntity(factors[i].riskFactors, factors[i].riskFactorsValue, i == index)
                        }
                        // Keeps riskIndex pointing at the option just marked selected.
                        patientStatusEntity.value.riskIndex = index
                    }
                },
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
                    LogUtils.e("-------STATE_ERROR.给患者发送提醒.出错=== ${it.data}"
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
