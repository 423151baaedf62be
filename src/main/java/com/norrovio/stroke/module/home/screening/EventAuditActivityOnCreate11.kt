/*
 * Root composable for the event audit screen: it colours the status bar, then wraps the page in
 * LoadingBox using the view model's loading state. Inside, a full-size column stacks a top bar
 * with a back action above the activity's main content. The column background uses the same colour
 * as the status bar, so the two join without a visible edge.
 */
package com.norrovio.stroke.module.home.screening

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import systemui.StatusBarHelper
import com.google.accompanist.systemuicontroller.SystemUiController

import app.theme.AppColors

import com.dalbebex.comm.weiget.LoadingBox
import com.dalbebex.comm.weiget.TopBar

class EventAuditActivityOnCreate11(
    private val systemUiController:SystemUiController,
    private val activity: EventAuditActivity):@Composable
()->Unit {
    @Composable
    override fun invoke() {
        // This call runs each time this content recomposes, so the status bar colour is set again
        // on every redraw.
        StatusBarHelper.setBarColor(
            systemUiController = systemUiController,
            color = AppColors.color01,
            icon = true
        )//状态栏背景
        // The top bar's back action closes the whole activity.
        val onEditCancel = { activity.finish() }
        LoadingBox(loading = activity.viewModel.isLoading()) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppColors.color01),
                verticalArrangement = Arrangement.Top, // 从顶部开始排列
                horizontalAlignment = Alignment.Start, // 左对齐

                ) {
                TopBar(showNav = true, title = "活动详情", onNavClick = onEditCancel)//标题栏， 点击事件等
                //详情页
                activity.MainContent(activity)
            }
        }
    }
}
