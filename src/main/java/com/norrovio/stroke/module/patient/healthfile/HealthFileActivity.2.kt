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
import androidx.compose.foundation.layout.Spacer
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
import config.UrlConfig
import router.RouteNavigator
import app.theme.AppColors
import com.norrovio.stroke.entity.FollowUpEntity
import com.norrovio.stroke.module.webview.MedWebViewActivity
import com.zettayotta.doctorcamp.R

// Card for one follow-up record: questionnaire name, status, dates and a view action.
@Composable
fun FollowUpInfoItem(
    viewModel: HealthFileViewModel,
    entity: FollowUpEntity?,
    patientId: String?,
    activity: ComponentActivity,
    followUpRecordData: LazyPagingItems<FollowUpEntity>
) {
    // A null entity or a status outside 1 to 4 gives a blank badge with no background and a card
    // tap that does nothing.
    val status = entity?.reviewStatus

    // Reload the list when the follow-up web page returns
    val launcher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
            // Runs for every result, whatever the result code, so returning from the page by back
            // also reloads the paged list.
            followUpRecordData.refresh()
        }

    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = 10.dp)
            .clip(RoundedCornerShape(8.dp))
            .fillMaxWidth()
            .background(AppColors.color01)
            .clickable {
                // Only status 2 opens through the launcher, so only it reloads the list on return.
                // Status 4 goes through the router, and the list is not refreshed when that page
                // closes.
                if (status == 2) {
                    val intent = Intent(activity, MedWebViewActivity::class.java)
                    intent.putExtra("url", UrlConfig.getPlanUrl(entity?.id.toString()))
                    intent.putExtra("patientId", entity?.id.toString())
                    intent.putExtra("isShow", true)
                    intent.putExtra("isFollowUp", true)
                    launcher.launch(intent)
                } else if (status == 4) {
                    // 跳转webView
                    RouteNavigator.navigate( "/webview/webview",
                        mapOf("url" to UrlConfig.getPlanUrl(entity?.id.toString()), "patientId" to entity?.id.toString()))
                }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp)
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = entity?.questionnaireName ?: "",
                modifier = Modifier
                    .padding(end = 6.dp),
                style = TextStyle(
                    color = AppColors.color36,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                ),
            )

            // Status codes: 1 is not filled, 2 and 4 are both completed, 3 is expired. 0 and any
            // other value show no text.
            Text(
                text = when (status) {
                    1 -> "未填写"
                    2 -> "已完成"
                    3 -> "失效"
                    4 -> "已完成"
                    0 -> ""
                    else -> ""
                },
                modifier = Modifier
                    .then(
                        when (status) {
                            1 -> Modifier
                                .clip(RoundedCornerShape(2.dp))
                                .background(AppColors.color65)
                                .padding(horizontal = 4.dp, vertical = 2.dp)

                            2 -> Modifier
                                .clip(RoundedCornerShape(2.dp))
                                .background(AppColors.color63)
                                .padding(horizontal = 4.dp, vertical = 2.dp)

                            3 -> Modifier
                                .clip(RoundedCornerShape(2.dp))
                                .background(AppColors.color66)
                                .padding(horizontal = 4.dp, vertical = 2.dp)

                            4 -> Modifier
                                .clip(RoundedCornerShape(2.dp))
                                .background(AppColors.color63)
                                .padding(horizontal = 4.dp, vertical = 2.dp)

                            0 -> Modifier
                            else -> Modifier
                        }
                    ),
                style = TextStyle(
                    color = when (status) {
                        1 -> AppColors.color64
                        2 -> AppColors.color39
                        3 -> AppColors.color35
                        4 -> AppColors.color39
                        0 -> AppColors.color48
                        else -> AppColors.color48
                    },
                    fontSize = 11.sp,
                )
            )

            // Takes all leftover width so the view action and its icon sit at the right end of the
            // row.
            Spacer(Modifier.weight(1f))
            // The view action is shown only for the two completed statuses, which are also the
            // only ones the card tap acts on.
            if (status == 2 || status == 4) {
                Text(
                    text = "查看",
                    modifier = Modifier
                        .padding(start = 10.dp, end = 4.dp)
                        .clickable {
                            // Same branching as the card tap. Keep the two in step when a status
                            // or extra changes.
                            if (status == 2) {
                                val intent = Intent(activity, MedWebViewActivity::class.java)
                                intent.putExtra("url", UrlConfig.getPlanUrl(entity?.id.toString()))
                                intent.putExtra("patientId", entity?.id.toString())
                                intent.putExtra("isShow", true)
                                intent.putExtra("isFollowUp", true)
                                launcher.launch(intent)
                            } else if (status == 4) {
                                // 跳转webView
                                RouteNavigator.navigate( "/webview/webview",
                                    mapOf("url" to UrlConfig.getPlanUrl(entity?.id.toString()), "patientId" to entity?.id.toString()))
                            }
                        },
                    style = TextStyle(
                        color = AppColors.color37,
                        fontSize = 13.sp
                    )
                )
                Image(
                    painter = painterResource(R.drawable.icon_unfold),
                    contentDescription = "查看详情",
                    modifier = Modifier
                        .height(8.dp)
                )
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp)
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null or empty send date shows a dash, so the row keeps its height and label.
            Text(
                text = if (entity?.sendDate.isNullOrEmpty()) "发送日期： -" else "发送日期： ${entity?.sendDate}",
                style = TextStyle(
                    color = AppColors.color35,
                    fontSize = 13.sp
                )
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp)
                .padding(top = 8.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Same rule for the fill date: null or empty shows a dash. The bottom padding here
            // closes the card.
            Text(
                text = if (entity?.submitDate.isNullOrEmpty()) "填写日期： -" else "填写日期： ${entity?.submitDate}",
                style = TextStyle(
                    color = AppColors.color35,
                    fontSize = 13.sp
                )
            )
        }
    }
}
