/*
 * Wraps navigation to the team text-area edit screen as a callable object; invoking it passes the
 * view model's current doctor value under the "teamData" key.
 */
package com.norrovio.stroke.module.home.team.details

import com.norrovio.stroke.module.home.team.TeamViewModel
import router.RouteNavigator

class TeamEditNavigation(private val viewModel: TeamViewModel) {

    operator fun invoke() {

        // 打开团队简介编辑页, 并携带当前团队数据
        RouteNavigator.navigate(
            "/account/TeamEditTextAreaActivity", hashMapOf(
                "teamData" to viewModel.doctor
            )
        )
    }
}
