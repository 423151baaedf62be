/*
 * Each invocation routes to the audit member screen, passing the activity's hospitalId under the
 * "hospitalId" key.
 */
package com.norrovio.stroke.module.home.team.details

import router.RouteNavigator

internal class OpenAuditMemberAction(
    private val activity: TeamDetailsActivity,
) : () -> Unit {
    override fun invoke() {
        RouteNavigator.navigate(
            "/home/AuditMemberActivity",
            mapOf("hospitalId" to activity.hospitalId)
        )
    }
}
