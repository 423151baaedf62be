/*
 * Opens the invite route each time this function object is invoked, passing the doctor held by
 * viewModel under the teamInfo key.
 */
package com.norrovio.stroke.module.home.team.management

import com.norrovio.stroke.module.home.team.TeamViewModel
import router.RouteNavigator

/**
 * 跳转邀请页，携带当前团队信息
 */
internal class MemberManagementInfoInvite(
    private val viewModel: TeamViewModel,
) : () -> Unit {
    override fun invoke() {
        RouteNavigator.navigate("/home/InvitingPatientActivity", mapOf("teamInfo" to viewModel.doctor))
    }
}
