/*
 * Opens the audit member route, passing the owning activity's hospitalId as the only parameter.
 */
package com.norrovio.stroke.module.home.team.management

import router.RouteNavigator.navigate

internal class AuditMemberNavigation(private val activity: MemberManagementActivity) : () -> Unit {
    override fun invoke() {
        navigate("/home/AuditMemberActivity", mapOf("hospitalId" to activity.hospitalId))
    }
}
