package com.norrovio.stroke.module.patient.healthfile

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.LazyPagingItems
import app.theme.AppColors
import com.norrovio.stroke.entity.MonthlyReportEntity
import com.norrovio.stroke.module.webview.MedWebViewActivity
import com.zettayotta.doctorcamp.R
import config.UrlConfig
import router.RouteNavigator

// Monthly report row of the health file screen; opens the report web page when clicked.
@Composable
fun MonthlyReportInfoItem(
    viewModel: HealthFileViewModel,
    entity: MonthlyReportEntity?,
    patientId: String?,
    activity: ComponentActivity,
    monthlyReportData: LazyPagingItems<MonthlyReportEntity>
) {
    // The launcher is registered during composition. Its callback ignores the result code, so any
    // return from the web page, including back, reloads the list.
    val activityResult = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) {
        // This reloads the paged monthly reports from the start, so the row's feedback state is
        // current after the report page closes.
        monthlyReportData.refresh()
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Modifier order matters here. The outer padding stays outside the card, and clip before
        // background and clickable rounds both the fill and the ripple.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 14.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(color = AppColors.cardBackground)
                .clickable {
                    // 0: open the web page for a result and refresh the list on return; 1: open it through the router
                    when (entity?.isFeedback()) {
                        0 -> {
                            val intent = Intent(activity, MedWebViewActivity::class.java)
                            intent.putExtra("url", UrlConfig.monthlyReportUrl(entity?.id.toString()))
                            intent.putExtra("patientId", entity?.id.toString())
                            intent.putExtra("isShow", true)
                            intent.putExtra("isFollowUp", false)
                            activityResult.launch(intent)
                        }
                        1 -> {
                            // The router gives no result back, so the list is not refreshed on
                            // return from this path.
                            RouteNavigator.navigate(
                                "/webview/webview", mapOf(
                                    "url" to UrlConfig.monthlyReportUrl(entity?.id.toString()),
                                    "patientId" to entity?.id.toString()
                                )
                            )
                        }
                    }
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) takes the free width, pushing the arrow to the right end. A null
            // monthDate shows empty text.
            Text(
                entity?.monthDate ?: "",
                modifier = Modifier
                    .padding(16.dp)
                    .weight(1f),
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = AppColors.textPrimary
                )
            )
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_right_nopadding),
                contentDescription = "健康月报详情右箭头",
                modifier = Modifier
                    .height(12.dp)
                    .padding(end = 16.dp)
            )
        }
    }

}

@Composable
fun ServiceInfoBottom() {
    // The shape's arguments run topStart, topEnd, bottomEnd, bottomStart, so only the bottom
    // corners of this 14dp strip are rounded.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(14.dp)
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(0.dp, 0.dp, 8.dp, 8.dp))
            .background(AppColors.cardBackground)
            .padding(start = 14.dp, top = 14.dp, end = 14.dp, bottom = 0.dp)
    ) {

    }
}
