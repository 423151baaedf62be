/*
 * Turns a picked start hour and minute into two-digit strings on the view model, then joins them
 * into the start time.
 */
package com.norrovio.stroke.module.home.screening

import app.theme.AppColors

internal class StartTimePickedListener(
    private val activity: ApplyForEventActivity
) : (Int, Int) -> Unit {
    override fun invoke(hour: Int, minute: Int) {
        activity.viewModel.setStartTimeColor(AppColors.color36)
        activity.viewModel.setStartHour(if (hour < 10) "0$hour" else hour.toString())
        activity.viewModel.setStartMinute(if (minute < 10) "0$minute" else minute.toString())
        // Built from the getters, so both setters above must run first; hour 8 and minute 30 give
        // "08:30".
        activity.viewModel.setStartTime("${activity.viewModel.getStartHour()}:${activity.viewModel.getStartMinute()}")
    }
}
