/*
 * Turns a picked end hour and minute into two-digit strings on the view model, then joins them
 * into the end time.
 */
package com.norrovio.stroke.module.home.screening

import app.theme.AppColors

internal class EndTimePickedListener(
    private val activity: ApplyForEventActivity
) : (Int, Int) -> Unit {
    override fun invoke(hour: Int, minute: Int) {
        activity.viewModel.setEndTimeColor(AppColors.color36)
        // Values below 10 get a leading zero, so hour 9 is stored as "09" and hour 14 stays "14".
        activity.viewModel.setEndHour(if (hour < 10) "0$hour" else hour.toString())
        activity.viewModel.setEndMinute(if (minute < 10) "0$minute" else minute.toString())
        // The text is read back through the getters, so it depends on both setters above running
        // first; hour 9 and minute 5 give "09:05".
        activity.viewModel.setEndTime("${activity.viewModel.getEndHour()}:${activity.viewModel.getEndMinute()}")
    }
}
