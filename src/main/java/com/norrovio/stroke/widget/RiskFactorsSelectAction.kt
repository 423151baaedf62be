/*
 * Handles a tap on one risk-factor entry in the shared filter state. Unlike the gender handler,
 * entries after 0 toggle independently, so several of them can be selected together, while entry 0
 * excludes all the others. Each change writes a new RiskFactorsEntity into its riskFactors slot.
 */
package com.norrovio.stroke.widget

import androidx.compose.runtime.MutableState
import com.norrovio.stroke.entity.RiskFactorsEntity
import stroke.state.StrokeFilterState

class RiskFactorsSelectAction(
    private val item: RiskFactorsEntity,
    private val patientStatusEntity: MutableState<StrokeFilterState>,
    private val indexed: Int
) : () -> Unit {
    override fun invoke() {
        // A selected entry is simply cleared, and entry 0 is not set again even when nothing is
        // left selected.
        if (item.selected) {
            patientStatusEntity.value.riskFactors[indexed] =
                RiskFactorsEntity(
                    item.riskFactors,
                    item.riskFactorsValue,
                    false
                )
        } else {
            // Choosing entry 0 sets it and clears every later entry.
            if (indexed == 0) {
                patientStatusEntity.value.riskFactors[0] =
                    RiskFactorsEntity(
                        patientStatusEntity.value.riskFactors[0].riskFactors,
                        patientStatusEntity.value.riskFactors[0].riskFactorsValue,
                        true
                    )
                for (index in 1 until patientStatusEntity.value.riskFactors.size) {
                    patientStatusEntity.value.riskFactors[index] = RiskFactorsEntity(
                        patientStatusEntity.value.riskFactors[index].riskFactors,
                        patientStatusEntity.value.riskFactors[index].riskFactorsValue,
                        false
                    )
                }
            } else {
                // Choosing any other entry clears entry 0 and sets this one, and leaves the other
                // selections as they were.
                patientStatusEntity.value.riskFactors[0] =
                    RiskFactorsEntity(
                        patientStatusEntity.value.riskFactors[0].riskFactors,
                        patientStatusEntity.value.riskFactors[0].riskFactorsValue,
                        false
                    )
                patientStatusEntity.value.riskFactors[indexed] = RiskFactorsEntity(
                    item.riskFactors,
                    item.riskFactorsValue, true
                )
            }
        }
    }
}
