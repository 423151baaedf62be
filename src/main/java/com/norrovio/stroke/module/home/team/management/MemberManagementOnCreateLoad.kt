/*
 * Loads team details for the activity's hospital id through the shared view model; the caller
 * suspends meanwhile.
 */
package com.norrovio.stroke.module.home.team.management

import com.norrovio.stroke.module.home.team.TeamViewModel

internal class MemberManagementOnCreateLoad(
    private val activity: MemberManagementActivity,
    private val viewModelDelegate: Lazy<TeamViewModel>
) {
    suspend fun load() {
        viewModelDelegate.value.getTeamDetails(id = activity.hospitalId)
    }
}
