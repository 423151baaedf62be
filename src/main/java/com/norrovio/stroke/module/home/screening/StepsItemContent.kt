/*
 * Draws a single list item holding a full-width Steps widget, padded 30dp horizontally and 20dp
 * vertically. It sits on the same color01 background as the event fields item. The step titles
 * come from the view model's tab list and are read each time the item is composed, so a changed
 * list is shown on the next composition.
 */
package com.norrovio.stroke.module.home.screening

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.norrovio.stroke.widget.Steps

internal class StepsItemContent(
    private val activity: ApplyForEventActivity
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Column(
            modifier = Modifier
                .background(AppColors.color01)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Steps(
                modifier = Modifier
                    .padding(horizontal = 30.dp, vertical = 20.dp)
                    .fillMaxWidth(),
                titles = activity.viewModel.getTabList()
            )
        }
    }
}
