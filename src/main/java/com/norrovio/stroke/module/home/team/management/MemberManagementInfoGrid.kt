/*
 * Builds the content of the team member management grid. When invoked with a LazyGridScope, it
 * adds a tappable banner that counts the pending join applications in list, then a shared header
 * item, then one row for each entry of memberList, drawn by the activity's TeamMemberData. Tapping
 * the banner goes to AuditMemberNavigation. Every member row receives the same viewModel and
 * memberList, so the grid shows whatever those lists hold when it is invoked.
 */
package com.norrovio.stroke.module.home.team.management

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalbebex.comm.entity.DoctorTeamEntity
import com.dalbebex.comm.exts.clickWithNoIndicator
import com.norrovio.stroke.module.home.team.TeamViewModel
import com.zettayotta.doctorcamp.R
import router.RouteNavigator
import app.theme.AppColors

/**
 * 顶部团队信息区 - LazyVerticalGrid 内容
 */
internal class MemberManagementInfoGrid(
    private val memberList: ArrayList<DoctorTeamEntity>,
    private val activity: MemberManagementActivity,
    private val list: ArrayList<DoctorTeamEntity>,
    private val viewModel: TeamViewModel,
) : (LazyGridScope) -> Unit {
    /**
     * Items are added in a fixed order: banner, header, then members. With 5 members the grid
     * holds 7 items, and memberList index 0 is grid item 2.
     */
    override fun invoke(it: LazyGridScope) {
        with(it) {
            item {
                // The outer row is clipped to an 8dp rounded shape before the background is
                // painted, so the colour follows the corners. The whole strip, icons included, is
                // the click target.
                Row(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(AppColors.color01)
                        .fillMaxWidth()
                        .clickWithNoIndicator(AuditMemberNavigation(activity)),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.icon_mark),
                        contentDescription = "申请加入提示图标",
                        modifier = Modifier.padding(start = 16.dp)
                    )
                    // Weight 1f lets this text row take all the width left between the two icons,
                    // which pushes the arrow to the far end under SpaceBetween.
                    Row(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The three texts form one sentence. For example, with 3 entries in list
                        // it reads 共有 3 位医生申请加入团队. Only the first and last pieces get 10dp side
                        // padding, so the number sits tight between them.
                        Text(
                            modifier = Modifier
                                .padding(horizontal = 0.dp, vertical = 16.dp)
                                .padding(start = 10.dp),
                            style = TextStyle(
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                                color = AppColors.color02
                            ),
                            text = "共有 ",
                        )
                        // The count comes from list, not memberList, and is read when this item
                        // composes, so it shows the size of list at that moment.
                        Text(
                            modifier = Modifier
                                .padding(horizontal = 0.dp, vertical = 16.dp),
                            style = TextStyle(
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                                color = AppColors.color71
                            ),
                            text = "${list.size} ",
                        )
                        Text(
                            modifier = Modifier
                                .padding(horizontal = 0.dp, vertical = 16.dp)
                                .padding(end = 10.dp),
                            style = TextStyle(
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                                color = AppColors.color02
                            ),
                            text = "位医生申请加入团队",
                        )
                    }
                    // The fixed 6 by 11dp size sets the arrow's drawn size whatever the drawable's
                    // own dimensions are.
                    Image(
                        painter = painterResource(id = R.drawable.ic_arrow_right_nopadding),
                        contentDescription = "申请加入提示右箭头",
                        modifier = Modifier
                            .padding(end = 16.dp)
                            .size(width = 6.dp, height = 11.dp)
                    )
                }
            }

            // The header is a single shared content instance placed after the banner and before
            // the first member row.
            item(content = ComposableSingletonsMemberManagementActivityKt.teamMemberHeader)

            // The index passed on is the position within memberList, starting at 0, not the
            // position in the grid.
            itemsIndexed(items = memberList) { index, item ->
                activity.TeamMemberData(index, item, viewModel, memberList)
            }
        }
    }
}

/**
 * Gets the doctor from the TeamViewModel obtained for activity and opens the invite route with it
 * under the teamInfo key. The LazyGridScope receiver is not used in the body.
 */
private fun LazyGridScope.MemberManagementInfoItemClick(activity: MemberManagementActivity) {
    RouteNavigator.navigate(
        "/home/InvitingPatientActivity",
        mapOf("teamInfo" to TeamViewModel.obtain(activity).doctor)
    )
}
