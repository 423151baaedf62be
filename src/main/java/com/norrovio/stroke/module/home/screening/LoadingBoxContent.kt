/*
 * Fills the box with a page-colored column that holds a top bar and then the activity's main
 * content. The bar's title is chosen by whether the view model reports the event as editable, and
 * the bar's trailing lambda finishes the activity.
 */
package com.norrovio.stroke.module.home.screening

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AppColors
import com.dalbebex.comm.weiget.TopBar

class LoadingBoxContent(private val activity: ApplyForEventActivity) {
    @Composable
    fun BoxScope.Content() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.pageBackground),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TopBar(
                Modifier.background(AppColors.surfaceColor),
                true,
                if (activity.viewModel.isEditable()) { "申请活动" } else { "活动详情" }
            ) { activity.finish() }
            // This call follows TopBar in the column, so the main content is laid out below the
            // bar. The activity is used both as the receiver and as the argument.
            activity.MainContent(activity)
        }
    }
}
