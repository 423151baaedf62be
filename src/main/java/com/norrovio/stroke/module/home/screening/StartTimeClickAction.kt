/*
 * Opens a time picker titled for the start time, passing StartTimePickedListener so that the
 * chosen hour and minute reach the view model.
 */
package com.norrovio.stroke.module.home.screening

import ui.common.showTimePicker

internal class StartTimeClickAction(
    private val activityContext: ApplyForEventActivity,
    private val activity: ApplyForEventActivity
) : () -> Unit {
    override fun invoke() {
        showTimePicker(
            activityContext,
            "选择开始时间",
            StartTimePickedListener(activity)
        )
    }
}
