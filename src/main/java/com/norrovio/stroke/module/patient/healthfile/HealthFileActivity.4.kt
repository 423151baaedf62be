package com.norrovio.stroke.module.patient.healthfile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import com.norrovio.stroke.entity.MedicationRecordEntity
import com.zettayotta.doctorcamp.R

// Card for a single medication record with its name, dose, remarks and reminder status.
@Composable
fun MedicationRecordInfoItem(viewModel: HealthFileViewModel, entity: MedicationRecordEntity?) {
    // A null entity or a type code outside 0–5 gives an empty label. The title then ends in empty
    // parentheses rather than dropping them.
    val recordTypeName = when (entity?.medicinalType) {
        0 -> "降压药"
        1 -> "降脂药"
        2 -> "降糖药"
        3 -> "抗血小板药物"
        4 -> "抗凝药"
        5 -> "其他自定义药物"
        else -> ""
    }

    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .padding(bottom = 10.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The date header shows only when gmtCreate is non-empty. A null entity also hides it.
        if (!entity?.gmtCreate.isNullOrEmpty()) {
            Text(
                text = entity?.gmtCreate ?: "",
                style = TextStyle(
                    color = AppColors.color48,
                    fontSize = 16.sp
                ),
                modifier = Modifier.padding(top = 20.dp, bottom = 10.dp)
            )
        }
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(AppColors.color01)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The accent bar has a fixed 104dp height and does not grow with the card content. Its
            // colour matches the status 2 badge.
            Spacer(
                Modifier
                    .width(5.dp)
                    .height(104.dp)
                    .clip(RoundedCornerShape(topStart = 5.dp, topEnd = 0.dp, bottomEnd = 0.dp, bottomStart = 5.dp))
                    .background(AppColors.color71)
            )
            // The weight fills whatever width remains beside the 5dp accent bar.
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .padding(start = 15.dp, top = 17.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = entity?.remindeTime ?: "",
                        style = TextStyle(
                            color = AppColors.color36,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    // The name and type label are joined with full-width parentheses. For example,
                    // a null name with type 1 shows only the bracketed label.
                    Text(
                        text = "${entity?.medicinalName ?: ""}（${recordTypeName}）",
                        style = TextStyle(
                            color = AppColors.color36,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        ),
                        modifier = Modifier
                            .padding(start = 6.dp)
                    )
                }
                // Bottom alignment keeps the status badge level with the remarks line.
                Row(
                    modifier = Modifier
                        .padding(start = 15.dp, top = 8.dp, end = 0.dp, bottom = 16.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom
                ) {
                    // The weight lets the labels take the leftover width, so the badge keeps its
                    // natural size at the end of the row.
                    Column(
                        modifier = Modifier
                            .weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = "每次剂量：",
                                style = TextStyle(
                                    color = AppColors.color84,
                                    fontSize = 13.sp
                                )
                            )
                            // Dose and unit are joined with no separator, so dose "5" and unit
                            // "mg" show as "5mg". A null on either side simply drops that part.
                            Text(
                                text = "${entity?.medicinalDose ?: ""}${entity?.doseUnit ?: ""}",
                                style = TextStyle(
                                    color = AppColors.color36,
                                    fontSize = 13.sp
                                )
                            )
                        }
                        Row(
                            modifier = Modifier
                                .padding(top = 6.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // The leading spaces pad this shorter label so its colon roughly lines
                            // up with the dose label above.
                            Text(
                                text = "        备注：",
                                style = TextStyle(
                                    color = AppColors.color84,
                                    fontSize = 13.sp
                                )
                            )
                            // Long remarks are cut to one line. The text has no fixed width, so
                            // the end alignment only acts within its own measured width.
                            Text(
                                text = entity?.remarks ?: "",
                                style = TextStyle(
                                    color = AppColors.color36,
                                    fontSize = 13.sp
                                ),
                                textAlign = TextAlign.End,
                                maxLines = 1
                            )
                        }
                    }

                    // Any reminderStatus other than 2 or 3, including a null entity, gets the
                    // third background colour. The colour, icon and label choices must be kept in
                    // step when a status is added.
                    Row(
                        modifier = Modifier
                            .padding(end = 14.dp)
                            .clip(RoundedCornerShape(6.dp))
                            .background(
                                when (entity?.reminderStatus) {
                                    2 -> AppColors.color71
                                    3 -> AppColors.color60
                                    else -> AppColors.color64
                                }
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Only status 2 gets its own icon. Status 3 shares the icon used for
                        // unmarked records, so only the colour and label tell them apart.
                        Image(
                            painter = painterResource(
                                if (entity?.reminderStatus == 2)
                                    R.drawable.icon_patient_complete
                                else R.drawable.icon_patient_incomplete
                            ),
                            contentDescription = "用药记录的icon",
                            modifier = Modifier
                                .padding(start = 13.dp, top = 0.dp)
                        )
                        // Status 2 reads as taken, 3 as missed, and anything else as unmarked.
                        Text(
                            text = when (entity?.reminderStatus) {
                                2 -> "已服药"
                                3 -> "漏服药"
                                else -> "未标记"
                            },
                            style = TextStyle(
                                color = AppColors.color01,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold
                            ),
                            modifier = Modifier
                                .padding(horizontal = 0.dp, vertical = 7.dp)
                                .padding(start = 5.dp, top = 0.dp, end = 13.dp, bottom = 0.dp)
                        )
                    }
                }
            }
        }
    }
}
