/*
 * Callback for a picked end date. It stores the date in the filter state as a dotted label, as a
 * dash-separated timestamp at midnight and as separate numbers, sets the end colour and clears
 * expanded.
 */
package com.norrovio.stroke.widget

import androidx.compose.runtime.MutableState
import stroke.state.StrokeFilterState
import app.theme.AppColors

class TimeTypeEndPicked(
    private val patientStatusEntity: MutableState<StrokeFilterState>
) : (Int, Int, Int) -> Unit {
    override fun invoke(year: Int, month: Int, day: Int) {
        patientStatusEntity.value.endLabel = "$year.$month.$day"
        patientStatusEntity.value.endDate = "$year-$month-$day 00:00:00"
        patientStatusEntity.value.endColor = AppColors.color36
        patientStatusEntity.value.endYear = year
        patientStatusEntity.value.endMonth = month
        patientStatusEntity.value.endDay = day
        patientStatusEntity.value.expanded = false
    }
}
