/*
 * Shows one consultation appointment and, when it is in status 3, lets the doctor write and save a
 * summary and a suggestion. onCreate reads the id and the fromList flag from the intent, asks
 * MyConsultsViewModel to fetch the detail, and then builds the screen from the view model's
 * entity. Status 3 shows two RecordInputArea fields bound to the view model's conclusion and
 * suggest text. The view model's isLoaded flag decides whether those fields are editable and which
 * bottom button appears. A successful save, seen through saveConsultingSummaryLiveData, shows a
 * toast and closes the screen.
 */
package com.norrovio.stroke.module.myself.myconsults

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.TimeUtils
import com.dalbebex.comm.network.bean.AsyncData
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dalbebex.comm.theme.BaseView
import com.dalbebex.comm.theme.ColorPalette
import com.dalbebex.comm.utils.DateUtils
import com.dalbebex.comm.weiget.TopBar
import com.norrovio.stroke.module.patient.healthfile.ImageGrid
import com.norrovio.stroke.module.patient.healthfile.RecordItem
import com.norrovio.stroke.module.patient.healthfile.RecordItemDivider
import com.norrovio.stroke.widget.BottomButton
import com.norrovio.stroke.widget.LoadingBox
import app.theme.AppColors
import app.theme.AppThemeState
import ui.common.ToastUtils2 as ToastUtils
import router.RouteNavigator
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * 会诊预约详情
 */
@Route(path = "/personal/MyConsultDetailActivity")
class MyConsultDetailActivity : ComponentActivity() {
    /**
     * Taken from the "id" intent extra; it is used both for the initial fetch and later for the
     * save call.
     */
    private var consultId: String? = null
    /**
     * Only matters for status 3, where it chooses between a status header line (true) and a
     * summary title in the top bar (false).
     */
    private var fromList: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Obtained through viewModels(), so the instance belongs to this activity.
        // getConsultDetail still runs on every onCreate, including after the activity is
        // recreated.
        val viewModel: MyConsultsViewModel by viewModels()
        consultId = intent.getStringExtra("id")
        fromList = intent.getBooleanExtra("fromList", false)
        // A missing id is sent as an empty string rather than skipping the request.
        viewModel.getConsultDetail(consultId ?: "")
        setContent {
            val systemUiController = rememberSystemUiController()
            BaseView(
                appThemeState = AppThemeState(true, ColorPalette.PROJECT),
                systemUiController = systemUiController
            ) {
                // Uses the same color47 as the page background, so the system bars blend into the
                // screen.
                systemUiController.setSystemBarsColor(AppColors.color47, true)

                LoadingBox(viewModel.isSaving) {
                    val entity = viewModel.entity
                    val state = entity?.appointmentStatus

                    // Maps status codes to header text: 1 gives "待接诊", 4 gives "已取消", and 3 gives
                    // "已接诊" only when opened from the list. Every other code, including a null
                    // entity, gives an empty string, which hides the header.
                    val pageState = when (state) {
                        1 -> "待接诊"
                        3 -> if (fromList) "已接诊" else ""
                        4 -> "已取消"
                        else -> ""
                    }
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(AppColors.color47)
                    ) {
                        // With status 3 and fromList false, this title replaces the header label.
                        // The two never show at the same time for status 3.
                        TopBar(
                            showNav = true,
                            title = if (state == 3 && !fromList) "咨询小结" else "",
                            onNavClick = { finish() }
                        )
                        if (pageState.isNotEmpty()) {
                            Text(
                                modifier = Modifier.padding(
                                    horizontal = 16.dp,
                                    vertical = 14.dp
                                ),
                                text = pageState,
                                style = TextStyle(
                                    color = AppColors.color36,
                                    fontSize = 24.sp
                                )
                            )
                        }
                        // weight(1f) gives this scrolling column all the height left over. That
                        // keeps the optional save bar below it pinned to the bottom while the
                        // content scrolls on its own.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .padding(horizontal = 16.dp)
                                .verticalScroll(rememberScrollState())
                        ) {

                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clip(RoundedCornerShape(8.dp))
                                    .background(AppColors.color01)
                                    .padding(horizontal = 14.dp)
                            ) {
                                val patientName = entity?.patientName ?: ""
                                RecordItem(
                                    label = "患者",
                                    value = "$patientName ${entity?.age ?: ""}岁 ${if (entity?.gender == 1) "男" else "女"}",
                                    click = {
                                        RouteNavigator.navigate(
                                            path = "/patient/HealthFileActivity",
                                            key = "patientId",
                                            value = entity?.patientId
                                        )
                                    }
                                )

                                RecordItemDivider()
                                RecordItem(
                                    label = "服务名称", value = entity?.serviceName ?: "---",
                                    null
                                )
                                RecordItemDivider()
                                // span between start and end, in minutes
                                val interval =
                                    TimeUtils.getTimeSpan(
                                        entity?.endTime ?: "",
                                        entity?.startTime ?: "",
                                        TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss"),
                                        60000
                                    )
                                // Joins the trimmed start time and the span in minutes with a
                                // slash. For example, 09:00:00 to 09:30:00 yields the trimmed
                                // start followed by "/30分钟". End is passed before start so that a
                                // normal booking gives a positive count.
                                val timeStr = "${DateUtils.cutToMinute(entity?.startTime)}/${interval}分钟"
                                RecordItem(
                                    label = "预约时间", value = timeStr, null
                                )
                                // The cancel reason row is only added for the cancelled status 4.
                                if (state == 4) {
                                    RecordItemDivider()
                                    RecordItem(
                                        label = "取消原因",
                                        value = entity?.getCancelReason() ?: "---", null
                                    )
                                }
                            }
                            Spacer(modifier = Modifier.height(14.dp))
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clip(RoundedCornerShape(8.dp))
                                    .background(AppColors.color01)
                                    .padding(horizontal = 14.dp)
                            ) {
                                // Used as a section heading with an empty value. The description
                                // text and the pictures follow below it instead of inside the row.
                                RecordItem(label = "咨询描述", value = "", null)
                                Text(
                                    text = entity?.chiefContent ?: "---",
                                    style = TextStyle(
                                        color = AppColors.color36,
                                        fontSize = 14.sp
                                    )
                                )
                                // Shows pictures four per row; a missing list becomes empty, so no
                                // grid cells are drawn.
                                ImageGrid(
                                    columnCount = 4,
                                    urls = entity?.chiefPictureUrls ?: emptyList()
                                )
                            }
                            if (state == 3) {
                                Spacer(modifier = Modifier.height(14.dp))
                                // Both inputs become editable only while isLoaded is true;
                                // otherwise they render as read-only text.
                                RecordInputArea(
                                    title = "咨询小结",
                                    hint = "请填写咨询小结",
                                    maxLength = 500,
                                    value = viewModel.conclusion,
                                    canEdit = viewModel.isLoaded,
                                    onValueChange = { new -> viewModel.conclusion = new },
                                )
                                Spacer(modifier = Modifier.height(14.dp))
                                RecordInputArea(
                                    title = "医生建议",
                                    hint = "请填写建议",
                                    maxLength = 500,
                                    value = viewModel.suggest,
                                    canEdit = viewModel.isLoaded,
                                    onValueChange = { new -> viewModel.suggest = new },
                                )
                            }
                        }
                        // The bottom bar appears only for status 3 when the entity's editable flag
                        // is also set.
                        if (entity != null && entity.appointmentStatus == 3 && entity.editable) {
                            Box(
                                modifier = Modifier.fillMaxWidth()
                                    .background(color = AppColors.color01)
                                    .padding(horizontal = 20.dp, vertical = 16.dp),
                                contentAlignment = Alignment.TopStart

                            ) {
                                // In edit mode this shows save; otherwise it shows a re-edit
                                // button that switches into edit mode.
                                if (viewModel.isLoaded) {
                                    BottomButton(
                                        modifier = Modifier.fillMaxWidth(),
                                        text = "保存",
                                        enable = (viewModel.conclusion.isNotEmpty()) && (viewModel.suggest.isNotEmpty())
                                    ) {
                                        viewModel.saveConsultingSummary(consultId)
                                    }
                                } else {
                                    BottomButton(
                                        modifier = Modifier.fillMaxWidth(),
                                        text = "重新编辑",
                                        enable = true
                                    ) {
                                        // Setting isLoaded here turns both input areas into text
                                        // fields and swaps this button for the save button.
                                        viewModel.isLoaded = true
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Read outside BaseView so it is observed for the whole time the content is shown; the
            // value is null until the LiveData first emits.
            val saveResult = viewModel.saveConsultingSummaryLiveData.observeAsState().value
            // Keyed on the result, so the block runs again only when a new value arrives.
            LaunchedEffect(saveResult) {
                // Only the response state closes the screen; any other state is ignored here.
                if (saveResult != null && saveResult.state == AsyncData.STATE_RESPONSE) {
                    ToastUtils.show("保存成功")
                    finish()
                }
            }
        }
    }
}

/**
 * A card with a bold title that works in one of two modes. When canEdit is true, it shows a length
 * counter and a minimum-height text field with a hint overlay. When canEdit is false, it shows
 * plain text with "---" standing in for an empty value. The value is controlled from outside: the
 * field only reports edits through onValueChange.
 */
@Composable
fun RecordInputArea(
    title: String,
    hint: String,
    maxLength: Int,
    value: String,
    canEdit: Boolean = true,
    onValueChange: (String) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(AppColors.cardBackground)
            .padding(start = 14.dp, top = 0.dp, end = 14.dp, bottom = 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Title and character count
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 17.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = title,
                style = TextStyle(
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    color = AppColors.textPrimary,
                ),
            )
            if (canEdit) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        text = value.length.toString(),
                        style = TextStyle(
                            fontSize = 14.sp,
                            color = if (value.length <= maxLength) AppColors.textSecondary else AppColors.textOverLimit,
                        ),
                    )
                    Text(
                        text = "/$maxLength",
                        style = TextStyle(
                            fontSize = 14.sp,
                            color = AppColors.textSecondary,
                        ),
                    )
                }
            }
        }

        if (canEdit) {
            // Text field
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 100.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .background(AppColors.inputBackground)
                    .padding(12.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // Drawn before the text field in the same Box, so the hint sits underneath the
                // empty field as a placeholder.
                if (value.isEmpty()) {
                    Text(
                        text = hint,
                        style = TextStyle(
                            fontSize = 14.sp,
                            color = AppColors.textSecondary,
                        ),
                    )
                }
                BasicTextField(
                    value = value,
                    onValueChange = { if (it.length <= maxLength) onValueChange(it) else onValueChange(it.substring(0, maxLength) ) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 100.dp),
                    textStyle = TextStyle(
                        fontSize = 14.sp,
                        color = AppColors.textPrimary,
                    ),
                )
            }
        } else {
            // Read-only mode keeps the title but drops the counter and the input box.
            Text(
                text = value.ifEmpty { "---" },
                style = TextStyle(
                    fontSize = 14.sp,
                    color = AppColors.textPrimary,
                ),
            )
        }
    }
}
