/*
 * Handles a tap on one gender entry in the shared filter state by rewriting the selection flags of
 * the genders list. Tapping an entry that is already selected does nothing. Otherwise entry 0
 * excludes every other entry, and entries 1 and 2 exclude each other. Each change writes a new
 * GenderEntity into the list slot instead of changing a flag in place, and the MutableState itself
 * is never reassigned.
 */
package com.norrovio.stroke.widget

import androidx.compose.runtime.MutableState
import com.norrovio.stroke.entity.GenderEntity
import stroke.state.StrokeFilterState

class GenderTypeSelectAction(
    private val item: GenderEntity,
    private val indexed: Int,
    private val patientStatusEntity: MutableState<StrokeFilterState>
) : () -> Unit {
    override fun invoke() {
        if (!item.selected) {
            // Choosing entry 0 sets it and clears every later entry; on an empty list the write to
            // index 0 throws.
            if (indexed == 0) {
                patientStatusEntity.value.genders[0] =
                    GenderEntity(
                        patientStatusEntity.value.genders[0].gender,
                        patientStatusEntity.value.genders[0].genderValue,
                        true
                    )
                for (index in 1 until patientStatusEntity.value.genders.size) {
                    patientStatusEntity.value.genders[index] = GenderEntity(
                        patientStatusEntity.value.genders[index].gender,
                        patientStatusEntity.value.genders[index].genderValue,
                        false
                    )
                }

            } else {
                // 非不限数据的选择，移除不限
                patientStatusEntity.value.genders[0] =
                    GenderEntity(
                        patientStatusEntity.value.genders[0].gender,
                        patientStatusEntity.value.genders[0].genderValue,
                        false
                    )
                // Choosing entry 1 clears entry 2, so the list needs at least three elements here
                // or the write throws IndexOutOfBoundsException.
                if (indexed == 1) {
                    patientStatusEntity.value.genders[indexed] = GenderEntity(
                        item.gender,
                        item.genderValue, true
                    )
                    patientStatusEntity.value.genders[indexed + 1] = GenderEntity(
                        patientStatusEntity.value.genders[indexed + 1].gender,
                        patientStatusEntity.value.genders[indexed + 1].genderValue,
                        false
                    )
                } else {
                    // Any other index clears its predecessor; for example, tapping 2 leaves entry
                    // 0 false, entry 1 false and entry 2 true.
                    patientStatusEntity.value.genders[indexed] = GenderEntity(
                        item.gender,
                        item.genderValue, true
                    )
                    patientStatusEntity.value.genders[indexed - 1] = GenderEntity(
                        patientStatusEntity.value.genders[indexed - 1].gender,
                        patientStatusEntity.value.genders[indexed - 1].genderValue,
                        false
                    )
                }
            }
        }
    }
}
