/*
 * Callback that sets loading to false on the current filter state object each time it runs.
 */
package com.norrovio.stroke.widget

import androidx.compose.runtime.MutableState
import stroke.state.StrokeFilterState

internal class ScreeningPanelSetLoadingFalseAction(
    private val patientStatusEntity: MutableState<StrokeFilterState>,
) : () -> Unit {
    override fun invoke() {
        patientStatusEntity.value.loading = false
    }
}
