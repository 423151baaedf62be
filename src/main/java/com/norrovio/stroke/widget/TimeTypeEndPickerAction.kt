/*
 * Opens a date picker for the end of the filter range, starting from the stored end date, and
 * writes the chosen date back into the filter state.
 */
package com.norrovio.stroke.widget

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import ui.common.showDatePicker
import stroke.state.StrokeFilterState
import app.theme.AppColors

class TimeTypeEndPickerAction(
    private val activity: ComponentActivity,
    private val patientStatusEntity: MutableState<StrokeFilterState>
) : () -> Unit {
    override fun invoke() {
        // The picker gets endYear, endMonth, endDay and the expanded flag, which the callback then
        // resets to false.
        showDatePicker(
            activity,
            patientStatusEntity.value.endYear,
            patientStatusEntity.value.endMonth,
            patientStatusEntity.value.endDay,
            patientStatusEntity.value.expanded
        ) { year, month, day ->
            patientStatusEntity.value.endLabel = "$year.$month.$day"
            patientStatusEntity.value.endDate = "$year-$month-$day 00:00:00"
            patientStatusEntity.value.endColor = AppColors.color36
            // Storing the numbers means the next time the picker opens, it starts at this date.
            patientStatusEntity.value.endYear = year
            patientStatusEntity.value.endMonth = month
            patientStatusEntity.value.endDay = day
            patientStatusEntity.value.expanded = false
        }
    }
}
