package com.norrovio.stroke.module.patient.healthfile

import androidx.compose.foundation.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import com.dalbebex.comm.exts.clickWithNoIndicator
import com.norrovio.stroke.entity.PatientDetailEntity
import router.RouteNavigator

// Diagnosis information block of the health file screen, with its rows for
// medication, hospital visits, inspections and physical examinations.
@Composable
fun HealthFileDiagnoseInfo(entity: PatientDetailEntity?) {
    // Comparing with true folds a null entity and a null flag into false, so a missing record
    // shows every row disabled ("-") and no navigation is possible.
    val enabledDrugRecord = entity?.medication == true
    val enabledHospitalRecord = entity?.hospitalVisit == true
    val enabledInspection = entity?.inspection == true
    val enabledPhysicalExam = entity?.physicalExamination == true
    
    // This column fills the whole available space; the card inside it takes only full width with
    // 16dp side margins.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 诊疗记录
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(AppColors.color01)
                .padding(14.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 标题
            Text(
                text = "诊疗记录",
                style = TextStyle(
                    color = AppColors.color36,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            
            Spacer(modifier = Modifier.height(6.dp))
            
            Spacer(modifier = Modifier.height(8.dp))
            
            // 用药信息
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Labels use SpaceBetween against the fixed-width value cell, so a label gets
                // whatever width remains after those 208dp.
                Text(
                    text = "用药信息",
                    style = TextStyle(
                        color = AppColors.color35,
                        fontSize = 13.sp
                    )
                )
                // The value cell has a fixed 208dp width, end-aligned and ellipsized to one line,
                // so the "查看 >" links line up on the right whatever the label length.
                Text(
                    text = if (enabledDrugRecord) "查看 >" else "-",
                    style = TextStyle(
                        color = if (enabledDrugRecord) AppColors.color37 else AppColors.color48,
                        fontSize = 13.sp
                    ),
                    modifier = Modifier
                        .width(208.dp)
                        .clickWithNoIndicator {
                            // The click handler is attached even when the row is disabled, so this
                            // check is what keeps a tap on "-" from opening the drug record
                            // screen.
                            if (enabledDrugRecord)
                                // A true flag can only come from a non-null entity, so here
                                // entity?.id is null only when the entity itself carries no id;
                                // the route then receives a null patientId.
                                RouteNavigator.navigate("/patient/HealthFileDrugRecordActivity", "patientId", entity?.id)
                        },
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            
            // Rows are separated by 8dp; keep the spacing equal if a new record row is added.
            Spacer(modifier = Modifier.height(8.dp))
            
            // 就医记录
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "就医记录",
                    style = TextStyle(
                        color = AppColors.color35,
                        fontSize = 13.sp
                    )
                )
                Text(
                    text = if (enabledHospitalRecord) "查看 >" else "-",
                    style = TextStyle(
                        color = if (enabledHospitalRecord) AppColors.color37 else AppColors.color48,
                        fontSize = 13.sp
                    ),
                    modifier = Modifier
                        .width(208.dp)
                        .clickWithNoIndicator {
                            if (enabledHospitalRecord)
                                // This row passes the same patientId key as the other rows, and
                                // only when the hospital visit flag is set.
                                RouteNavigator.navigate("/patient/HealthFileHospitalVisitListActivity", "patientId", entity?.id)
                        },
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            
            Spacer(modifier = Modifier.height(8.dp))
            
            // 检查检验记录
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "检查检验记录",
                    style = TextStyle(
                        color = AppColors.color35,
                        fontSize = 13.sp
                    )
                )
                Text(
                    text = if (enabledInspection) "查看 >" else "-",
                    style = TextStyle(
                        color = if (enabledInspection) AppColors.color37 else AppColors.color48,
                        fontSize = 13.sp
                    ),
                    modifier = Modifier
                        .width(208.dp)
                        .clickWithNoIndicator {
                            if (enabledInspection && enabledHospitalRecord)
                                RouteNavigator.navigate("/patient/HealthFileInspectionListActivity", "patientId", entity?.id)
                        },
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            
            Spacer(modifier = Modifier.height(8.dp))
            
            // 体检记录
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "体检记录",
                    style = TextStyle(
                        color = AppColors.color35,
                        fontSize = 13.sp
                    )
                )
                Text(
                    text = if (enabledPhysicalExam) "查看 >" else "-",
                    style = TextStyle(
                        color = if (enabledPhysicalExam) AppColors.color37 else AppColors.color48,
                        fontSize = 13.sp
                    ),
                    modifier = Modifier
                        .width(208.dp)
                        .clickWithNoIndicator {
                            if (enabledPhysicalExam)
                                // The physical examination row opens the body inspection list,
                                // keyed by the same patientId extra.
                                RouteNavigator.navigate("/patient/HealthFileBodyInspectionListActivity", "patientId", entity?.id)
                        },
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}
