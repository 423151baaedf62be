/*
 * Callback for a picked start date. It stores the date in the filter state as a dotted label, as a
 * dash-separated timestamp at midnight and as separate numbers, sets the start colour and clears
 * selectAll.
 */
package com.norrovio.stroke.widget

import androidx.compose.runtime.MutableState
import stroke.state.StrokeFilterState
import app.theme.AppColors

class TimeTypeStartPicked(
    private val patientStatusEntity: MutableState<StrokeFilterState>
) : (Int, Int, Int) -> Unit {
    override fun invoke(year: Int, month: Int, day: Int) {
        patientStatusEntity.value.startLabel = "$year.$month.$day"
        // The numbers are interpolated without zero padding, so a one-digit month or day gives a
        // one-digit field.
        patientStatusEntity.value.startDate = "$year-$month-$day 00:00:00"
        patientStatusEntity.value.startColor = AppColors.color36
        patientStatusEntity.value.startYear = year
        patientStatusEntity.value.startMonth = month
        patientStatusEntity.value.startDay = day
        patientStatusEntity.value.selectAll = false
    }
}
