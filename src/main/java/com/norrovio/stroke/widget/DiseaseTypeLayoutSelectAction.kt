/*
 * Toggles one disease entry in the shared filter state, treating entry 0 as an exclusive choice
 * against all the others. Entries are never mutated in place: each change writes a new
 * DiseaseEntity into that slot.
 */
package com.norrovio.stroke.widget

import androidx.compose.runtime.MutableState
import com.norrovio.stroke.entity.DiseaseEntity
import stroke.state.StrokeFilterState

internal class DiseaseTypeLayoutSelectAction(
    private val item: DiseaseEntity,
    private val patientStatusEntity: MutableState<StrokeFilterState>,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        // A tap on a selected entry only clears that entry, so the list can end with nothing
        // selected.
        if (item.selected) {
            patientStatusEntity.value.diseases[index] = DiseaseEntity(
                disease = item.disease,
                diseaseValue = item.diseaseValue,
                selected = false
            )
        } else {
            // Choosing entry 0 clears every other entry. For example, [A off, B on, C on] becomes
            // [A on, B off, C off].
            if (index == 0) {
                patientStatusEntity.value.diseases[0] = DiseaseEntity(
                    disease = patientStatusEntity.value.diseases[0].disease,
                    diseaseValue = patientStatusEntity.value.diseases[0].diseaseValue,
                    selected = true
                )

                val size = patientStatusEntity.value.diseases.size

                // This loop variable is an index and hides the item property, so the body reads
                // from the list, not from the tapped entry.
                for (item in 1 until size) {
                    patientStatusEntity.value.diseases[item] = DiseaseEntity(
                        disease = patientStatusEntity.value.diseases[item].disease,
                        diseaseValue = patientStatusEntity.value.diseases[item].diseaseValue,
                        selected = false
                    )
                }

            } else {
                // Choosing any other entry clears entry 0 but keeps the others. For example,
                // tapping C in [A on, B off, C off] gives [A off, B off, C on].
                patientStatusEntity.value.diseases[0] = DiseaseEntity(
                    disease = patientStatusEntity.value.diseases[0].disease,
                    diseaseValue = patientStatusEntity.value.diseases[0].diseaseValue,
                    selected = false
                )

                patientStatusEntity.value.diseases[index] = DiseaseEntity(
                    disease = item.disease,
                    diseaseValue = item.diseaseValue,
                    selected = true
                )

            }

        }
    }
}
