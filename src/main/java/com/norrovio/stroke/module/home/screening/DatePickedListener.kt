/*
 * Receives a picked year, month and day, colors the start date as chosen and stores the three
 * parts joined by hyphens.
 */
package com.norrovio.stroke.module.home.screening

import app.theme.AppColors

internal class DatePickedListener(
    private val activity: ApplyForEventActivity
) : (Int, Int, Int) -> Unit {
    override fun invoke(year: Int, month: Int, day: Int) {
        activity.viewModel.setStartDateColor(AppColors.color36)
        // No zero padding is added here, so month 3 and day 7 end the string as "-3-7".
        activity.viewModel.setStartDate("$year-$month-$day")
    }
}
