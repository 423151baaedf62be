/*
 * Toggles the check mark on one patient row and keeps the tags collection of ids and the view
 * model's pageNo counter in step with it.
 */
package com.norrovio.stroke.widget

import androidx.compose.runtime.MutableState
import com.norrovio.stroke.entity.PatientEntity
import com.norrovio.stroke.module.patient.PatientViewModel
import stroke.state.StrokeFilterState

class PatientRowToggleAction(
    private val item: PatientEntity,
    private val patientStatusEntity: MutableState<StrokeFilterState>,
    private val viewModel: PatientViewModel,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        if (item.isChecked) {
            patientStatusEntity.value.tags.remove(item.id)
            // pageNo goes up on each check and down on each uncheck, and is clamped so that it
            // never goes below zero.
            viewModel.pageNo--
            if (viewModel.pageNo < 0) {
                viewModel.pageNo = 0
            }
        } else {
            patientStatusEntity.value.tags.add(item.id.orEmpty())
            viewModel.pageNo++
        }
        // The flag is flipped on the list element at index, and the branch above was chosen from
        // the old value of item.isChecked.
        val patient = patientStatusEntity.value.patients[index]
        patient.isChecked = !patient.isChecked
    }
}
