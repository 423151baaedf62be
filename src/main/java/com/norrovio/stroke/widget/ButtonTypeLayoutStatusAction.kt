/*
 * Click handler that passes the shared filter state to resetStatusEntity and does nothing else.
 */
package com.norrovio.stroke.widget

import androidx.compose.runtime.MutableState
import stroke.state.StrokeFilterState

internal class ButtonTypeLayoutStatusAction(
    private val patientStatusEntity: MutableState<StrokeFilterState>,
) : () -> Unit {
    override fun invoke() {
        resetStatusEntity(patientStatusEntity)
    }
}
