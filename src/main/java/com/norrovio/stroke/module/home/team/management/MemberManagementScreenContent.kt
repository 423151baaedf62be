/*
 * Builds the member-management page as a full-size column on the page background, with a titled
 * top bar whose back action finishes the activity, followed by the member list the activity draws
 * from a lazily obtained TeamViewModel.
 */
package com.norrovio.stroke.module.home.team.management

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppColors
import com.dalbebex.comm.weiget.TopBar
import com.norrovio.stroke.module.home.team.TeamViewModel

/**
 * 团队成员管理列表页面
 */
internal class MemberManagementScreenContent(
    private val activity: MemberManagementActivity,
    private val viewModelDelegate: Lazy<TeamViewModel>
) {

    /**
     * 页面框架搭建，渲染团队成员信息列表视图
     */
    @Composable
    operator fun invoke(loadingBox: BoxScope) {
        // Reading viewModelDelegate.value during composition creates the view model the first time
        // this content is drawn, and later recompositions reuse that same instance.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.pageBackgroundColor)
        ) {
            // 标题导航栏
            TopBar(
                showNav = true,
                title = "成员管理"
            ) {
                // 直接退出当前页面
                activity.finish()
            }

            // 团队成员列表
            activity.MemberManagementInfo(viewModelDelegate.value)
        }
    }
}
