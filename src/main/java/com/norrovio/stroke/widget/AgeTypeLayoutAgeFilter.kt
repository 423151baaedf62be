/*
 * Stores text from the start field as startTime, but only when the whole string matches the given
 * pattern.
 */
package com.norrovio.stroke.widget

import androidx.compose.runtime.MutableState
import stroke.state.StrokeFilterState

internal class AgeTypeLayoutAgeFilter(
    private val pattern: Regex,
    private val patientStatusEntity: MutableState<StrokeFilterState>
) : (String) -> Unit {
    override fun invoke(it: String) {
        // Regex.matches needs the entire input to match, so a rejected string leaves the previous
        // startTime in place.
        if (pattern.matches(it)) {
            patientStatusEntity.value.startTime = it
        }
    }
}
