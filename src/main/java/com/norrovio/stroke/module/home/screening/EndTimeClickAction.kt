/*
 * Opens a time picker titled for the end time, passing EndTimePickedListener so that the chosen
 * hour and minute reach the view model.
 */
package com.norrovio.stroke.module.home.screening

import ui.common.showTimePicker

internal class EndTimeClickAction(
    private val activityContext: ApplyForEventActivity,
    private val activity: ApplyForEventActivity
) : () -> Unit {
    override fun invoke() {
        showTimePicker(
            activityContext,
            "选择结束时间",
            EndTimePickedListener(activity)
        )
    }
}
