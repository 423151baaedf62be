/*
 * Renders one doctor-team member as a horizontal row: a circular avatar loaded asynchronously, a
 * bold name, a secondary title, and a trailing control chosen by teamRole. Members whose role is
 * not 1 get a delete icon whose click goes to TeamMemberDeleteAction along with the activity, view
 * model and this item. A role of 1 shows a static admin tag instead. A missing avatar, name or
 * title falls back to an empty string, so the row still lays out.
 */
package com.norrovio.stroke.module.home.team.management

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import app.theme.AppColors
import com.dalbebex.comm.entity.DoctorTeamEntity
import com.dalbebex.comm.exts.clickWithNoIndicator
import com.norrovio.stroke.module.home.team.TeamViewModel
import com.zettayotta.doctorcamp.R

/**
 * 描述：医生团队成员item视图
 */
internal class TeamMemberItemContent(
    private val item: DoctorTeamEntity,
    private val activity: MemberManagementActivity,
    private val viewModel: TeamViewModel,
) {
    /**
     * Each instance is bound to one item, and invoking it from a composable emits that item's row.
     */
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically
        ) {
            // The default avatar painter serves both as the loading placeholder and on error. The
            // 14dp vertical padding sits outside the 40dp size, so the row is at least 14 + 40 +
            // 14 = 68dp tall.
            AsyncImage(
                model = item.avatar ?: "",
                contentDescription = "团队成员图片",
                modifier = Modifier
                    .padding(start = 20.dp)
                    .padding(vertical = 14.dp)
                    .size(40.dp)
                    .clip(CircleShape),
                placeholder = painterResource(R.drawable.ic_avatar_default),
                error = painterResource(R.drawable.ic_avatar_default),
                contentScale = ContentScale.Crop
            )

            Text(
                modifier = Modifier.padding(start = 26.dp),
                text = item.doctorName ?: "",
                style = TextStyle(
                    color = AppColors.primaryTextColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            )

            Text(
                modifier = Modifier.padding(start = 16.dp),
                text = item.title ?: "",
                style = TextStyle(
                    color = AppColors.secondaryTextColor, fontSize = 14.sp
                )
            )

            // The weighted spacer takes all remaining width, pushing the delete icon or admin tag
            // to the right edge.
            Spacer(modifier = Modifier.weight(1f))
            // For example, a teamRole of null or 2 shows the delete icon, and only a teamRole of
            // exactly 1 shows the admin tag.
            if (null == item.teamRole || 1 != item.teamRole) {
                // 非管理员成员显示移除按钮
                Image(
                    painter = painterResource(R.drawable.icon_delete_member),
                    contentDescription = "移除医生团队成员",
                    modifier = Modifier
                        .padding(end = 20.dp)
                        .size(18.dp)
                        .clickWithNoIndicator(TeamMemberDeleteAction(activity, viewModel, item))
                )
            } else {
                // The end padding comes before the clip, so it stays uncoloured, and the clip
                // comes before the background, so the tag colour is drawn with 4dp rounded
                // corners.
                Row(
                    modifier = Modifier
                        .padding(end = 20.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(AppColors.adminTagBackgroundColor), // 背景色
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                        text = "管理员",
                        style = TextStyle(
                            color = AppColors.adminTagTextColor, fontSize = 12.sp
                        )
                    )
                }
            }
        }
    }
}
