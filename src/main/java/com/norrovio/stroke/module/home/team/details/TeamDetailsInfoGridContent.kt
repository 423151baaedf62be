/*
 * Builds the team details grid by adding items to a LazyGridScope in a fixed order: team info,
 * team intro, an optional join-request item, a "团队成员" header card, then one item per approved
 * member. The whole layout depends on the current doctor's doctorRole, read from viewModel when
 * invoke runs. Role 1 adds the join-request item and the member management entry. The constructor
 * list only decides whether the join-request item appears, while the members come from
 * viewModel.doctorTeams.
 */
package com.norrovio.stroke.module.home.team.details

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import app.theme.AppColors
import com.dalbebex.comm.entity.DoctorTeamEntity
import com.dalbebex.comm.exts.clickWithNoIndicator
import com.norrovio.stroke.module.home.team.TeamViewModel
import com.zettayotta.doctorcamp.R

/**
 * description: 团队介绍
 */
class TeamDetailsInfoGridContent(
    private val list: ArrayList<DoctorTeamEntity>,
    private val viewModel: TeamViewModel,
    private val activity: TeamDetailsActivity
) : Function1<LazyGridScope, Unit> {

    /**
     * Items appear in the grid in the order they are added here, so reordering these calls
     * reorders the screen.
     */
    override fun invoke(lazyGridScope: LazyGridScope) {
        lazyGridScope.item {
           // TeamInfoItem is rendered through Content() with itself as receiver, while
           // TeamIntroItem is called as a function taking the item scope.
           with(TeamInfoItem(viewModel)) { Content() }
        }
        lazyGridScope.item {
            TeamIntroItem(viewModel)(this)
        }
        // Both conditions must hold: a non-empty request list and role 1. A null doctor compares
        // as null, not 1, so the item is hidden.
        if (list.size > 0) {
            if (viewModel.doctor?.doctorRole == 1) {
                lazyGridScope.item { TeamDetailsJoinRequestItem(activity, list)(this) }
            }
        }
        // The header card rounds only its top corners.
        lazyGridScope.item {
            Column(
                modifier = Modifier
                    .padding(top = 15.dp)
                    .clip(RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
                    .background(AppColors.color01)
                    .fillMaxWidth()
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "团队成员",
                        style = TextStyle(
                            color = AppColors.color02,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold,
                        ),
                        modifier = Modifier
                            .padding(start = 16.dp, top = 16.dp)
                    )
                    // The weighted Spacer takes the remaining row width, which pushes the
                    // management entry to the right edge.
                    Spacer(modifier = Modifier.weight(1f))
                    // the member management entry is only shown for doctorRole 1
                    if (viewModel.doctor?.doctorRole == 1) {
                        Row(
                            modifier = Modifier
                                .padding(start = 14.dp, top = 16.dp, end = 14.dp)
                                .clickWithNoIndicator {
                                    // A new MemberManagementClick is created on each click and
                                    // invoked at once with the activity.
                                    MemberManagementClick(activity)()
                                },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = "成员管理",
                                style = TextStyle(
                                    color = AppColors.color35,
                                    fontSize = 14.sp,
                                )
                            )
                            Image(
                                painter = painterResource(id = R.drawable.ic_arrow_right_nopadding),
                                contentDescription = "成员管理右箭头",
                                modifier = Modifier
                                    .padding(start = 6.dp)
                                    .size(width = 6.dp, height = 11.dp)
                            )
                        }
                    }
                }
            }
        }
        // only members with approveStatus 1 are listed
        val teamMembers = arrayListOf<DoctorTeamEntity>()
        // The filtered list is rebuilt on every invoke. For example, doctorTeams with statuses [1,
        // 0, 1] yields two members.
        viewModel.doctorTeams.forEach {
            if (it.approveStatus == 1) {
                teamMembers.add(it)
            }
        }
        // position is the index within the filtered list, not within doctorTeams, and each row
        // also receives the whole filtered list.
        lazyGridScope.itemsIndexed(items = teamMembers) { position, it ->
            activity.TeamMemberData(position, it, viewModel, teamMembers)
        }
    }
}
