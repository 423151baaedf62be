package com.norrovio.stroke.module.patient.healthfile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalbebex.comm.exts.clickWithNoIndicator
import com.norrovio.stroke.entity.PatientDetailEntity
import j7.UrlConfig
import app.theme.AppColors
import router.RouteNavigator

@Composable
fun HealthFileIndicatorInfo(entity: PatientDetailEntity?) {
    val bloodPressureRecord = entity?.bloodPressure ?: false
    val bloodSugarRecord = entity?.bloodSugar ?: false
    val bloodFatRecord = entity?.bloodLipids ?: false
    val bloodOxygenRecord = entity?.bloodOxygen ?: false
    val heartRateRecord = entity?.heartRate ?: false
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(AppColors.cardBackground)
                .padding(14.dp)
        ) {
            Text(
                text = "",
                style = TextStyle(
                    color = AppColors.titleText,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                )
            )
            Spacer(modifier = Modifier.height(6.dp))
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = "",
                    style = TextStyle(
                        color = AppColors.labelText,
                        fontSize = 13.sp,
                    )
                )
                Text(
                    text = if (bloodPressureRecord) "" else "",
                    // Only an existing record can be opened
                    modifier = Modifier
                        .width(208.dp)
                        .clickWithNoIndicator {
                            if (bloodPressureRecord) {
                                RouteNavigator.navigate("", "", UrlConfig.bloodPressureUrl(entity?.id ?: ""))
                            }
                        },
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = if (bloodPressureRecord) AppColors.recordedText else AppColors.emptyText,
                        fontSize = 13.sp,
                    )
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = "",
                    style = TextStyle(
                        color = AppColors.labelText,
                        fontSize = 13.sp,
                    )
                )
                Text(
                    text = if (bloodSugarRecord) "" else "",
                    modifier = Modifier
                        .width(208.dp)
                        .clickWithNoIndicator {
                            if (bloodSugarRecord) {
                                RouteNavigator.navigate("", "", UrlConfig.bloodSugarUrl(entity?.id ?: ""))
                            }
                        },
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = if (bloodSugarRecord) AppColors.recordedText else AppColors.emptyText,
                        fontSize = 13.sp,
                    )
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = "",
                    style = TextStyle(
                        color = AppColors.labelText,
                        fontSize = 13.sp,
                    )
                )
                Text(
                    text = if (bloodFatRecord) "" else "",
                    modifier = Modifier
                        .width(208.dp)
                        .clickWithNoIndicator {
                            if (bloodFatRecord) {
                                RouteNavigator.navigate("", "", UrlConfig.bloodFatUrl(entity?.id ?: ""))
                            }
                        },
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = if (bloodFatRecord) AppColors.recordedText else AppColors.emptyText,
                        fontSize = 13.sp,
                    )
                )
            }
        }
    }
}
