package com.norrovio.stroke.module.home.team.details

import com.norrovio.stroke.module.home.team.TeamViewModel
import router.RouteNavigator

/**
 * description: 邀约
 */
class TeamDetailsInfoInviteAction(
    private val viewModel: TeamViewModel,
    private val activity: TeamDetailsActivity
) : Function0<Unit> {

    /**
     * A null doctor fails the role check, so it takes the join-team branch.
     */
    override fun invoke() {
        // doctorRole 1 opens the patient invitation, anyone else goes through joining the team
        if (viewModel.doctor?.doctorRole == 1) {
            RouteNavigator.navigate(
                "/home/InvitingPatientActivity", params = mapOf(
                    "teamInfo" to viewModel.doctor
                )
            )
        } else {
            activity.observeJoinTeam(viewModel)
        }
    }
}
