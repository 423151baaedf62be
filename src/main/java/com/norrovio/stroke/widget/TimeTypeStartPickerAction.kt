/*
 * Opens a date picker for the start of the filter range, starting from the stored start date, and
 * writes the chosen date back into the filter state.
 */
package com.norrovio.stroke.widget

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import ui.common.showDatePicker
import stroke.state.StrokeFilterState
import app.theme.AppColors

class TimeTypeStartPickerAction(
    private val activity: ComponentActivity,
    private val patientStatusEntity: MutableState<StrokeFilterState>
) : () -> Unit {
    override fun invoke() {
        // The picker gets startYear, startMonth, startDay and the selectAll flag, which the
        // callback then resets to false.
        showDatePicker(
            activity,
            patientStatusEntity.value.startYear,
            patientStatusEntity.value.startMonth,
            patientStatusEntity.value.startDay,
            patientStatusEntity.value.selectAll
        ) { year, month, day ->
            patientStatusEntity.value.startLabel = "$year.$month.$day"
            patientStatusEntity.value.startDate = "$year-$month-$day 00:00:00"
            patientStatusEntity.value.startColor = AppColors.color36
            // Storing the numbers means the next time the picker opens, it starts at this date.
            patientStatusEntity.value.startYear = year
            patientStatusEntity.value.startMonth = month
            patientStatusEntity.value.startDay = day
            patientStatusEntity.value.selectAll = false
        }
    }
}
