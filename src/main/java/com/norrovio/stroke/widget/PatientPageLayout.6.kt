package com.norrovio.stroke.widget

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.dalbebex.comm.exts.clickWithNoIndicator
import com.dalbebex.comm.utils.CommonUtils
import app.theme.AppColors
import config.UrlConfig
import com.norrovio.stroke.entity.PatientEntity
import com.norrovio.stroke.module.patient.PatientViewModel
import com.norrovio.stroke.module.patient.healthfile.HealthFileActivity
import com.norrovio.stroke.module.webview.MedWebViewActivity
import stroke.state.StrokeFilterState
import router.RouteNavigator
import com.zettayotta.doctorcamp.R
import view.findActivity

/**
 * 单个患者Item
 */
@Composable
fun patientListItem(
    viewModel: PatientViewModel,
    item: PatientEntity,
    position: Int,
    patientStatusEntity: MutableState<StrokeFilterState>,
    id: Long,
    type: Int,
    teamId: String,
    isPatientPage: Boolean,
    isScreening: Boolean,
    isFollowUpVisit: Boolean,
    isRiskFactorManagement: Boolean,
    isReminded: Boolean,
    isPersonal: Boolean
) {
    val context = LocalContext.current
    val activity = context.findActivity()

    // Any return from a launched screen runs this callback, whatever its result code or data. It
    // reloads the list so status changes made in the opened screen show up. Each flag is tested on
    // its own, so with several flags set, several reloads run one after another.
    val resultLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { data ->
            if (isPatientPage) {
                // The current search keyword is passed back in, so the list keeps its filter after
                // returning from the health file.
                loadPatientsByTeam(viewModel, patientStatusEntity, true, id, type, viewModel.keyword)
                observeDoctorTeam(viewModel, patientStatusEntity, id, type, activity!!)
            }

            // Only type 1 refreshes here, matching the click handler, where only type 1 is
            // launched through resultLauncher.
            if (isFollowUpVisit) {
                if (type == 1) {
                    savePatientStatus(type, viewModel, patientStatusEntity, true, "", teamId, isPersonal)
                }
            }
            if (isRiskFactorManagement) {
                if (type == 1) {
                    submitTeamPatientStatus(type, viewModel, patientStatusEntity, true, isPersonal, teamId)
                }
            }
        }
    // 判断是否为最后一个项目
    val isLastItem = position == patientStatusEntity.value.patients.size - 1

    // Only the last row rounds its bottom corners, so the rows stack into one card that closes at
    // the bottom. Position is compared with the size of patientStatusEntity's patients list. With
    // 10 patients, only position 9 gets the rounded shape.
    val cardShape = if (isLastItem) {
        // 如果是最后一个项目，只对底部左右两个角做弧度处理
        RoundedCornerShape(
            topStart = 0.dp,
            // 顶部左侧角保持不变，即0.dp
            topEnd = 0.dp,
            // 顶部右侧角保持不变，即0.dp
            bottomEnd = 8.dp,
            // 底部右侧角设置为新的弧度
            bottomStart = 8.dp  // 底部左侧角设置为新的弧度
        )
    } else {
        RoundedCornerShape(0.dp) // 否则所有角都保持不变，即0.dp
    }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // Each page flag below is tested separately, not as else-if. With more than one
                // flag set, a single tap opens every matching screen in turn.
                if (isPatientPage) {
                    val intent = Intent(activity, HealthFileActivity::class.java).apply {
                        putExtra("patientId", item.id)
                    }
                    resultLauncher.launch(intent)

                }

                // Screening rows that are not reminders open the screening web page. Every
                // reminded row, screening or not, opens the health file instead.
                if (isReminded || isScreening) {
                    if (isScreening && !isReminded) {
                        // A null item.id becomes an empty string only inside the URL. The
                        // "patientId" parameter passes item.id as it is.
                        RouteNavigator.navigate(
                            path = "/webview/webview",
                            params = mapOf(
                                "url" to UrlConfig.screeningUrl(item.id ?: ""),
                                "patientId" to item.id
                            )
                        )
                    } else {
                        // On follow-up pages the health file is keyed by item.patientId.
                        // Everywhere else it is keyed by item.id.
                        RouteNavigator.navigate(
                            "/patient/HealthFileActivity",
                            mapOf("patientId" to if (isFollowUpVisit) item.patientId else item.id)
                        )
                    }


                }
                // Type 1 opens the web page through the launcher, so closing it refreshes the
                // follow-up status. Type 2 goes through the router, which never triggers the
                // launcher callback. Any other type does nothing on tap.
                if (isFollowUpVisit) {
                    when (type) {
                        1 -> {
                            val intent = Intent(activity, MedWebViewActivity::class.java)
                            intent.putExtra("url", UrlConfig.followUpUrl(item.id ?: ""))
                            intent.putExtra("patientId", item.id)
                            intent.putExtra("isShow", true)
                            // The same MedWebViewActivity serves follow-up and risk-factor pages.
                            // This flag tells them apart: true here, false for risk-factor.
                            intent.putExtra("isFollowUp", true)
                            resultLauncher.launch(intent)
                        }

                        2 -> {
                            RouteNavigator.navigate(
                                path = "/webview/webview",
                                params = mapOf(
                                    "url" to UrlConfig.followUpUrl(item.id ?: ""),
                                    "patientId" to item.id
                                )
                            )
                        }

                    }

                }
                if (isRiskFactorManagement) {
                    when (type) {
                        1 -> {
                            val intent = Intent(activity, MedWebViewActivity::class.java)
                            intent.putExtra("url", UrlConfig.riskFactorUrl(item.id ?: ""))
                            intent.putExtra("patientId", item.id)
                            intent.putExtra("isShow", true)
                            // False marks the risk-factor page, the counterpart of the follow-up
                            // launch above.
                            intent.putExtra("isFollowUp", false)
                            resultLauncher.launch(intent)
                        }

                        2 -> {
                            RouteNavigator.navigate(
                                path = "/webview/webview",
                                params = mapOf(
                                    "url" to UrlConfig.riskFactorUrl(item.id ?: ""),
                                    "patientId" to item.id
                                )
                            )
                        }

                    }

                }
            },
        shape = cardShape,
        elevation = 0.dp
    ) {
        Row(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The check box appears only for reminders outside the patient page. Its own click
            // toggles selection without a ripple, separately from the card's click.
            if (!isPatientPage && isReminded) {
                Image(
                    painter = painterResource(id = if (item.isChecked) R.drawable.icon_patient_checked else R.drawable.icon_patient_uncheck),
                    contentDescription = "换着选中按钮",
                    modifier = Modifier
                        .padding(top = 15.dp, end = 12.dp)
                        .size(18.dp)
                        .clickWithNoIndicator {
                            // 点击取反 isChecked 属性
                            toggleCheck(item, patientStatusEntity, viewModel, position)

                        }
                )
            }
            // weight(1f) gives the avatar and text the remaining width, which keeps the arrow at
            // the right edge whether or not the check box is shown.
            Row(
                modifier = Modifier
                    .padding(end = 10.dp)
                    .weight(1f),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The default avatar is drawn both while the image loads and when it fails. Crop
                // fills the 46dp circle without stretching.
                AsyncImage(
                    model = item.avatar ?: "",
                    contentDescription = "患者¬头像",
                    modifier = Modifier
                        .clip(CircleShape) // 应用圆角形状
                        .size(46.dp),
                    placeholder = painterResource(id = R.drawable.ic_avatar_default),
                    error = painterResource(id = R.drawable.ic_avatar_default),
                    contentScale = ContentScale.Crop,
                )
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top, // 按顶部垂直排列
                    horizontalAlignment = Alignment.Start // 按起始端水平对齐
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // 显示姓名，超过5个字符省略处理
                        if (!item.name.isNullOrEmpty()) {
                            // Names longer than 5 characters are cut to 5 and followed by an
                            // ellipsis, e.g. "ABCDEFG" shows "ABCDE…". substring counts UTF-16
                            // units, so a character outside the Basic Multilingual Plane uses two
                            // of the five.
                            val displayText = if (item.name.length > 5) {
                                // 当name长度大于5时，取前5个字符并添加"…"
                                item.name.substring(0, 5) + "…"
                            } else {
                                // 否则显示完整的name
                                item.name
                            }
                            Text(
                                text = displayText,
                                modifier = Modifier.padding(start = 12.dp),
                                style = TextStyle(
                                    color = AppColors.color02,
                                    fontSize = 17.sp,
                                    fontWeight = FontWeight.Bold
                                ),


                                )
                        }

                    }

                    // This line is always shown, unlike the lines below, which are skipped when
                    // their field is null or empty. Gender text and age are separated by two
                    // spaces.
                    Text(
                        text = CommonUtils.getSexText(item.gender) + "  " + item.age.toString(),
                        modifier = Modifier.padding(start = 8.dp, top = 5.dp),
                        style = TextStyle(
                            color = AppColors.color16,
                            fontSize = 13.sp,
                        ),


                        )
                    if (!item.mainDiagnosis.isNullOrEmpty()) {
                        Text(
                            text = item.mainDiagnosis,
                            modifier = Modifier.padding(start = 12.dp, top = 5.dp),
                            style = TextStyle(
                                color = AppColors.color16,
                                fontSize = 12.sp,
                            ),


                            )
                    }
                    // The bound doctor line appears only in team view (isPersonal false). The same
                    // rule repeats for screening, follow-up and risk-factor rows.
                    if (isPatientPage && !isPersonal) {
                        if (!item.doctorName.isNullOrEmpty()) {
                            Text(
                                text = "绑定医生：" + item.doctorName,
                                modifier = Modifier.padding(start = 12.dp, top = 5.dp),
                                style = TextStyle(
                                    color = AppColors.color16,
                                    fontSize = 12.sp,
                                ),


                                )
                        }

                    }

                    // Completion time is hidden for reminders even when completeDate is set.
                    if (isScreening) {
                        // 只有不是直接发起任务的情况下才显示完成时间
                        if (!isReminded && !item.completeDate.isNullOrEmpty()) {
                            Text(
                                text = "完成时间：" + item.completeDate,
                                modifier = Modifier.padding(start = 12.dp, top = 5.dp),
                                style = TextStyle(
                                    color = AppColors.color16,
                                    fontSize = 12.sp,
                                ),


                                )
                        }

                        if (!isPersonal && !item.doctorName.isNullOrEmpty()) {
                            Text(
                                text = "绑定医生：" + item.doctorName,
                                modifier = Modifier.padding(start = 12.dp, top = 5.dp),
                                style = TextStyle(
                                    color = AppColors.color16,
                                    fontSize = 12.sp,
                                ),


                                )
                        }


                    }
                    if (isFollowUpVisit) {
                        if (!isPersonal && !item.doctorName.isNullOrEmpty()) {
                            Text(
                                text = "绑定医生：" + item.doctorName,
                                modifier = Modifier.padding(start = 12.dp, top = 5.dp),
                                style = TextStyle(
                                    color = AppColors.color16,
                                    fontSize = 12.sp,
                                ),


                                )
                        }
                        if (!item.followUpDate.isNullOrEmpty()) {
                            Text(
                                text = "随访日期：" + item.followUpDate,
                                modifier = Modifier.padding(start = 12.dp, top = 5.dp),
                                style = TextStyle(
                                    color = AppColors.color16,
                                    fontSize = 12.sp,
                                ),


                                )
                        }
                        // Feedback doctor and time appear on the follow-up page only for types
                        // above 1. Type 1 shows just the bound doctor and the follow-up date.
                        if (type > 1) {
                            if (!item.feedbackDoctorName.isNullOrEmpty()) {
                                Text(
                                    text = "反馈医生：" + item.feedbackDoctorName,
                                    modifier = Modifier.padding(start = 12.dp, top = 5.dp),
                                    style = TextStyle(
                                        color = AppColors.color16,
                                        fontSize = 12.sp,
                                    ),


                                    )
                            }
                            if (!item.feedbackDate.isNullOrEmpty()) {
                                Text(
                                    text = "反馈时间：" + item.feedbackDate,
                                    modifier = Modifier.padding(start = 12.dp, top = 5.dp),
                                    style = TextStyle(
                                        color = AppColors.color16,
                                        fontSize = 12.sp,
                                    ),


                                    )
                            }
                        }


                    }
                    if (isRiskFactorManagement) {
                        if (!isPersonal && !item.doctorName.isNullOrEmpty()) {
                            Text(
                                text = "绑定医生：" + item.doctorName,
                                modifier = Modifier.padding(start = 12.dp, top = 5.dp),
                                style = TextStyle(
                                    color = AppColors.color16,
                                    fontSize = 12.sp,
                                ),


                                )
                        }
                        // Type 1 or above shows the monthly report date and, in team view, the
                        // feedback lines. Types below 1 show the missed check-in counts instead.
                        if (type >= 1) {
                            if (!item.gmtCreate.isNullOrEmpty()) {
                                Text(
                                    text = "健康月报：" + item.gmtCreate,
                                    modifier = Modifier.padding(start = 12.dp, top = 5.dp),
                                    style = TextStyle(
                                        color = AppColors.color16,
                                        fontSize = 12.sp,
                                    ),


                                )
                            }

                            // In personal view the risk-factor row stops after the monthly report
                            // date.
                            if (!isPersonal) {
                                if (!item.feedbackDoctorName.isNullOrEmpty()) {
                                    Text(
                                        text = "反馈医生：" + item.feedbackDoctorName,
                                        modifier = Modifier.padding(start = 12.dp, top = 5.dp),
                                        style = TextStyle(
                                            color = AppColors.color16,
                                            fontSize = 12.sp,
                                        ),

                                    )
                                }

                                if (!item.feedbackDate.isNullOrEmpty()) {
                                    Text(
                                        text = "反馈时间：" + item.feedbackDate,
                                        modifier = Modifier.padding(start = 12.dp, top = 5.dp),
                                        style = TextStyle(
                                            color = AppColors.color16,
                                            fontSize = 12.sp,
                                        ),
                                    )
                                }

                            }

                        } else {
                            // Day counts arrive as strings and are shown only at 7 or more. For
                            // example, "7" shows "用药未打卡：7天", while "6" shows nothing.
                            if (!item.notClockedDays.isNullOrEmpty() && item.notClockedDays.toInt() >= 7
                            ) {
                                Text(
                                    text = "用药未打卡：" + item.notClockedDays + "天",
                                    modifier = Modifier.padding(start = 12.dp, top = 5.dp),
                                    style = TextStyle(
                                        color = AppColors.color16,
                                        fontSize = 12.sp,
                                    ),

                                    )
                            }

                            // Same 7-day rule as the medication count above, applied to unrecorded
                            // risk factors.
                            if (!item.riskFactorsDays.isNullOrEmpty() && item.riskFactorsDays.toInt() >= 7
                            ) {
                                Text(
                                    text = "危险因素未记录：" + item.riskFactorsDays + "天",
                                    modifier = Modifier.padding(start = 12.dp, top = 5.dp),
                                    style = TextStyle(
                                        color = AppColors.color16,
                                        fontSize = 12.sp,
                                    ),

                                    )
                            }

                        }


                    }

                }
            }
            // The arrow is drawn on every row, whatever the page flags.
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_right_nopadding),
                contentDescription = "患者详情右箭头",
                modifier = Modifier
                    .padding(top = 20.dp)
                    .height(10.dp)
            )
        }
    }
}
