/*
 * Lays out the team details screen as one full-size column on the app background: a top bar, then
 * the team information block. The view model arrives as a Lazy delegate and is read only here, and
 * the top bar's back action closes the activity.
 */
package com.norrovio.stroke.module.home.team.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dalbebex.comm.weiget.TopBar
import com.norrovio.stroke.module.home.team.TeamViewModel
import app.theme.AppColors

@Composable
internal fun BoxScope.TeamDetailsContent(
    activity: TeamDetailsActivity,
    isAlreadyIn: Boolean,
    viewModelDelegate: Lazy<TeamViewModel>
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.color47),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 渲染 TopBar
        TopBar(showNav = true, title = "团队详情") {
            // The top bar's trailing lambda is its navigation callback, so pressing back finishes
            // the activity.
            activity.closeTeamDetails()
        }

        // Reading value creates the view model on first access; later recompositions reuse that
        // same instance.
        activity.TeamDetailsInfo(
            viewModel = viewModelDelegate.value,
            isAlreadyIn = isAlreadyIn
        )
    }
}
