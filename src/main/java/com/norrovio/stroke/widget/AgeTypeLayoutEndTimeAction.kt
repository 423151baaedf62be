/*
 * Copies every string it receives into endTime of the shared filter state, with no pattern check
 * like the startTime filter has.
 */
package com.norrovio.stroke.widget

import androidx.compose.runtime.MutableState
import stroke.state.StrokeFilterState

internal class AgeTypeLayoutEndTimeAction(private val patientStatusEntity: MutableState<StrokeFilterState>) :
    (String) -> Unit {
    override fun invoke(it: String) {
        patientStatusEntity.value.endTime = it
    }
}
