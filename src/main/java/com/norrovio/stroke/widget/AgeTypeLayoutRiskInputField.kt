/*
 * Decorates the endTime text field by stacking a centred hint and the field's own text in one Box,
 * with the hint shown only while endTime is empty.
 */
package com.norrovio.stroke.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import stroke.state.StrokeFilterState
import app.theme.AppColors

/**
 * Decoration for the text field bound to endTime. It mirrors the startTime field but resets
 * maxAge instead.
 */
internal class AgeTypeLayoutRiskInputField(private val patientStatusEntity: MutableState<StrokeFilterState>) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Box(contentAlignment = Alignment.Center) {
            if (patientStatusEntity.value.endTime.isEmpty()) {
                // This runs during composition, so maxAge is set back to 0 on every recompose
                // while endTime is empty, and any value set elsewhere is lost until endTime has
                // text.
                patientStatusEntity.value.maxAge = 0
                Text(
                    text = "输入年龄",
                    style = TextStyle(
                        color = AppColors.color31,
                        fontSize = 15.sp,
                        textAlign = TextAlign.Center
                    )
                )
            }

            // This is drawn after the hint and on every recompose, so typed text covers the hint
            // and the field stays editable.
            innerTextField()
        }
    }
}
