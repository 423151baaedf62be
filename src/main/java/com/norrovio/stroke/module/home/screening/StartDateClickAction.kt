/*
 * Opens a date picker that starts on tomorrow's year, month and day, with a start-date title;
 * DatePickedListener stores the chosen date.
 */
package com.norrovio.stroke.module.home.screening

import com.dalbebex.comm.utils.DateUtils
import ui.common.showDatePicker

internal class StartDateClickAction(
    private val activityContext: ApplyForEventActivity,
    private val activity: ApplyForEventActivity
) : () -> Unit {
    override fun invoke() {
        // The isFirst and isShowText flags are both passed as true, and the title and listener
        // follow them by position.
        showDatePicker(
            activityContext,
            DateUtils.getTomorrowYear(),
            DateUtils.getTomorrowMonth(),
            DateUtils.getTomorrowDay(),
            isFirst = true,
            isShowText = true,
            "选择开始日期",
            DatePickedListener(activity)
        )
    }
}
