/*
 * Navigates to the inviting-patient screen, passing type "2" and the home view model's
 * selectedDoctor as teamInfo, as a no-argument handler.
 */
package com.norrovio.stroke.module.home

import router.RouteNavigator

internal object HomeInvitingPatientAction : () -> Unit {
    override fun invoke() {
        val viewModel = homeViewModel!!
        RouteNavigator.navigate(
            "/home/InvitingPatientActivity",
            mapOf(
                "type" to "2",
                "teamInfo" to viewModel.selectedDoctor
            )
        )
    }
}
