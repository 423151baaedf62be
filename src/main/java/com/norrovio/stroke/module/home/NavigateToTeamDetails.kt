package com.norrovio.stroke.module.home

import router.RouteNavigator

/**
 * 跳转进入团队详情页
 *
 */
internal val NavigateToTeamDetails: () -> Unit = {
    val teamDetails = homeViewModel!!.selectedDoctor
    RouteNavigator.navigate(
        "/home/TeamDetailsActivity",
        mapOf(
            "isAlreadyIn" to true,
            "hospitalId" to teamDetails?.id?.toString()
        )
    )
}
