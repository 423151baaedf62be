/*
 * Opens the member-management route when invoked, passing the activity's hospitalId as the only
 * route argument.
 */
package com.norrovio.stroke.module.home.team.details

import router.RouteNavigator

//成员管理，跳转到成员管理
internal class MemberManagementClick(private val activity: TeamDetailsActivity):()->Unit {

    override fun invoke() {
        RouteNavigator.navigate(
            "/home/MemberManagementActivity",
            mapOf("hospitalId" to activity.hospitalId),
        )
    }
}
