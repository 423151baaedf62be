/*
 * Draws the home page's team card inside a lazy grid item. It shows an optional row of team tags,
 * then a header with the team and hospital names that opens team details, then a strip with up to
 * three member avatars beside a patient-invite button. Every value shown is read from the shared
 * homeViewModel during composition, so that property must be non-null before the card appears, or
 * the !! throws.
 */
package com.norrovio.stroke.module.home

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import app.theme.AppColors
import calratro.FlutterEngineManager
import com.dalbebex.comm.exts.clickWithNoIndicator
import com.dalbebex.comm.user.UserControl
import com.zettayotta.doctorcamp.R
import ui.common.AppPreferences

/**
 * As an extension of LazyGridItemScope, this can only be called from a lazy grid item's content;
 * it takes no parameters and reads selectedDoctor and activeDoctorTeams from homeViewModel.
 */
@Composable
fun LazyGridItemScope.TeamSection() {
    // The context is captured here because LocalContext can only be read during composition, while
    // the invite button's click lambda that needs it runs later.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .padding(top = 17.dp)
            .fillMaxWidth()
    ) {
        // The tag row is drawn only when teamType is non-null and non-empty; a null selectedDoctor
        // gives null here, so the row is skipped.
        if (!homeViewModel!!.selectedDoctor?.teamType.isNullOrEmpty()) {
            //标签
            FlowRow(
                Modifier
                    .padding(bottom = 17.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(18.dp), // 水平间距
                verticalArrangement = Arrangement.spacedBy(8.dp) // 垂直间距
            ) {
                (homeViewModel!!.selectedDoctor?.teamType ?: emptyList()).forEach {
                    // Each tag is shown through toString, and tags wrap onto new lines with 18dp
                    // between tags and 8dp between lines.
                    Text(
                        text = it.toString(),
                        style = TextStyle(
                            color = AppColors.color28,
                            fontSize = 14.sp
                        )
                    )
                }
            }
        }

        // One 10dp rounded clip covers both rows below, so the header's top corners and the
        // strip's bottom corners round as a single card.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .fillMaxWidth()
        ) {
            //团队详情跳转
            Row(
                Modifier
                    .background(AppColors.color19)
                    .fillMaxWidth()
                    .clickWithNoIndicator {
                        // Tapping anywhere in the header row, arrow included, calls
                        // NavigateToTeamDetails.
                        NavigateToTeamDetails()
                    },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This empty text takes the left slot of the SpaceBetween row with almost no
                // width; the weighted column then fills the space up to the arrow, so the names
                // center within that space.
                Text("")
                Column(
                    Modifier.weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Team and hospital names each stay on one line and end in an ellipsis when
                    // too long; a null doctor or value shows an empty string.
                    Text(
                        modifier = Modifier.padding(top = 12.dp),
                        text = homeViewModel!!.selectedDoctor?.teamName ?: "",
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(
                            color = AppColors.color53,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                    )
                    Text(
                        modifier = Modifier.padding(top = 4.dp, bottom = 12.dp),
                        text = homeViewModel!!.selectedDoctor?.hospitalName ?: "",
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(
                            color = AppColors.color53,
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center
                        )
                    )
                }
                // Padding follows the 16dp height, so the 12dp end gap lies inside the arrow's box
                // and keeps it off the card's right edge.
                Image(
                    painter = painterResource(R.drawable.ic_arrow_right_nopadding),
                    contentDescription = "团队详情右箭头",
                    modifier = Modifier
                        .height(16.dp)
                        .padding(end = 12.dp)
                )
            }
            //成员及扫码
            Row(
                Modifier
                    .background(AppColors.color53)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1f gives the avatar list only the width left after the divider and invite
                // column are measured.
                LazyRow(
                    modifier = Modifier.weight(1f),
                    contentPadding = PaddingValues(start = 16.dp)
                ) {
                    // At most the first three entries are shown, keyed by item.hashCode(), and
                    // Compose requires those keys to be distinct. The end gap is 16dp after index
                    // 2 and 24dp otherwise: with three avatars the row reads 16 start, 44+24,
                    // 44+24, 44+16, so the last gap matches the start padding, while with fewer
                    // items the last keeps 24dp.
                    itemsIndexed(
                        items = homeViewModel!!.activeDoctorTeams.take(3), // 取前三个
                        key = { _, item ->
                            item.hashCode()
                        }
                    ) { index, item ->
                        Box(modifier = Modifier.padding(end = if (index == 2) 16.dp else 24.dp)) {
                            // Modifier order builds the ring: the shadow and the circular gradient
                            // from color51 to color37 cover the full 44dp, then the 1dp padding
                            // shrinks what follows, leaving a 1dp gradient ring around a 42dp
                            // circle that is clipped, filled with color12 and given a 1dp color19
                            // border. Offset.Infinite as the end point runs the gradient to the
                            // area's bottom-right corner. The default doctor icon shows while
                            // loading and on failure.
                            AsyncImage(
                                model = item.avatar,
                                contentDescription = item.doctorName,
                                modifier = Modifier
                                    .size(44.dp)
                                    .shadow(
                                        elevation = (-6).dp,   // 模拟向内
                                        shape = CircleShape,
                                        spotColor = AppColors.color37.copy(alpha = 0.2f)
                                    )
                                    .background(
                                        Brush.linearGradient(
                                            colors = listOf(
                                                AppColors.color51, // 起始颜色
                                                AppColors.color37 // 结束颜色
                                            ),
                                            start = Offset(0f, 0f), // 渐变起点
                                            end = Offset.Infinite    // 渐变终点
                                        ),
                                        CircleShape
                                    )
                                    .padding(1.dp)
                                    .clip(CircleShape)
                                    .background(AppColors.color12)
                                    .border(
                                        border = BorderStroke(1.dp, AppColors.color19),
                                        shape = CircleShape
                                    ),
                                placeholder = painterResource(R.drawable.icon_home_doctor_default),
                                error = painterResource(R.drawable.icon_home_doctor_default)
                            )
                        }
                    }
                }

                // A 0.5dp divider, 44dp tall to match the avatars, separates the list from the
                // invite button.
                Spacer(
                    modifier = Modifier
                        .background(AppColors.color28)
                        .width(0.5.dp)
                        .height(44.dp)
                )

                // The user id and token are read when the button is tapped, not when the card is
                // composed, so the values current at the tap are sent.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 15.dp)
                        .clickWithNoIndicator {
                            // The Flutter page of the team's pending patients, with the logged-in
                            // doctor's id and token.
                            FlutterEngineManager.openFlutterPage(
                                context,
                                "/stroke/pendingPatient",
                                mapOf(
                                    "doctorId" to UserControl.instance.getUserId(),
                                    "token" to AppPreferences.accessToken
                                )
                            )
                        },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The QR icon and its label stack centered with 4dp gaps, and the 15dp side
                    // padding keeps them off the divider and the card's edge.
                    Image(
                        painter = painterResource(R.drawable.icon_home_qr_code),
                        contentDescription = "二维码",
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .size(24.dp)
                    )
                    Text(
                        modifier = Modifier
                            .padding(top = 4.dp),
                        text = "邀请患者",
                        style = TextStyle(
                            color = AppColors.color19,
                            fontSize = 11.sp
                        )
                    )
                }
            }
        }
    }
}
