/*
 * Draws the event form's fields as a single list item: a column of rows built by the activity's
 * EventItem, with EventDivider between them. The three date and time rows read their text and
 * color from the view model. Each opens a picker through a click action whose listener writes the
 * result back to the same view model, and the next composition shows it. The hospital and address
 * rows get click handlers that do nothing. A material-receipt row is added only when the event
 * configuration asks for it.
 */
package com.norrovio.stroke.module.home.screening

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AppColors

internal class EventFieldsItemContent(
    private val activity: ApplyForEventActivity,
    private val activityContext: ApplyForEventActivity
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
            activity.EventItem(
                "活动开始日期",
                activity.viewModel.getStartDate(),
                activity.viewModel.getStartDateColor(),
                isInput = false,
                onClick = StartDateClickAction(activityContext, activity)
            )
            activity.EventDivider()
            activity.EventItem(
                "活动开始时间",
                activity.viewModel.getStartTime(),
                activity.viewModel.getStartTimeColor(),
                isInput = false,
                onClick = StartTimeClickAction(activityContext, activity)
            )
            activity.EventDivider()
            activity.EventItem(
                "活动结束时间",
                activity.viewModel.getEndTime(),
                activity.viewModel.getEndTimeColor(),
                isInput = false,
                onClick = EndTimeClickAction(activityContext, activity)
            )
            activity.EventDivider()
            // A null hospital name shows as an empty string, and this row's color is fixed rather
            // than taken from the view model.
            activity.EventItem(
                "活动医院",
                activity.viewModel.getHospitalName() ?: "",
                AppColors.color36,
                isInput = false,
                onClick = NoOpHospitalAction
            )
            activity.EventDivider()
            // This row passes empty text with isInput = true and borrows the start date's color,
            // so its color follows whatever DatePickedListener sets.
            activity.EventItem(
                "活动地址",
                "",
                activity.viewModel.getStartDateColor(),
                isInput = true,
                onClick = NoOpAddressAction
            )
            // Only a configuration value of exactly 1 adds the divider and the material row; 0 or
            // any other value leaves out both.
            if (activity.viewModel.getEventConfigurationValue().isMaterialInformation == 1) {
                activity.EventDivider()
                // The text and color come from the view model's address fields, and tapping opens
                // the receive-message screen.
                activity.EventItem(
                    "物料接收信息",
                    activity.viewModel.getAddress(),
                    activity.viewModel.getAddressColor(),
                    isInput = false,
                    onClick = ReceiveMessageClickAction(activity)
                )
            }
        }
    }
}
