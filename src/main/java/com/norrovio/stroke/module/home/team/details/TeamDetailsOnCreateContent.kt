/*
 * Composable body of the team details screen: it styles the status bar, then shows the details
 * content inside a LoadingBox that follows the view model's loading flag.
 */
package com.norrovio.stroke.module.home.team.details

import systemui.StatusBarHelper
import com.google.accompanist.systemuicontroller.SystemUiController
import androidx.compose.runtime.Composable
import app.theme.AppColors
import com.dalbebex.comm.weiget.LoadingBox
import com.norrovio.stroke.module.home.team.TeamViewModel

@Composable
internal fun TeamDetailsOnCreateContent(
    systemUiController: SystemUiController,
    viewModelDelegate: Lazy<TeamViewModel>,
    activity: TeamDetailsActivity,
    isAlreadyIn: Boolean,
) {
    StatusBarHelper.applyStatusBar(systemUiController, AppColors.statusBarColor, true)
    val state = viewModelDelegate.value
    // Reading the delegate's value creates the view model on first access, and the same Lazy is
    // passed down, so the content shares that instance.
    LoadingBox(
        loading = state.loading,
    ) {
        TeamDetailsContent(
            activity = activity,
            isAlreadyIn = isAlreadyIn,
            viewModelDelegate = viewModelDelegate,
        )
    }
}
