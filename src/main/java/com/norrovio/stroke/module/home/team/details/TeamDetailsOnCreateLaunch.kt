/*
 * Suspending startup step that asks the team view model to load details for the activity's
 * hospitalId.
 */
package com.norrovio.stroke.module.home.team.details

import com.norrovio.stroke.module.home.team.TeamViewModel

internal suspend fun teamDetailsOnCreateLaunch(
    activity: TeamDetailsActivity,
    viewModelDelegate: Lazy<TeamViewModel>,
) {
    viewModelDelegate.value.getTeamDetails(activity.hospitalId)
}
