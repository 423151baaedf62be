package com.norrovio.stroke.widget

import androidx.activity.ComponentActivity
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import stroke.state.StrokeFilterState
import app.theme.AppColors

/**
 * Adds two full-width rows to the grid: a heading, then a start/end time pair bound to
 * patientStatusEntity.
 */
fun timeTypeLayout(
    lazyGridScope: LazyGridScope,
    typeName: String,
    activity: ComponentActivity,
    patientStatusEntity: MutableState<StrokeFilterState>,
) {
    // GridItemSpan(maxLineSpan) makes the item fill the whole grid line, whatever the column
    // count.
    lazyGridScope.item(span = { GridItemSpan(maxLineSpan) }) {
        Text(text = typeName, modifier = Modifier.padding(top = 11.dp, bottom = 5.dp),
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                color = AppColors.textPrimary
            )
        )
    }
    lazyGridScope.item(span = { GridItemSpan(maxLineSpan) }) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // Both boxes carry weight(1f), so they split the width left after the divider equally.
            Row(
                modifier = Modifier
                    .height(40.dp)
                    .fillMaxWidth()
                    .border(1.dp, AppColors.inputBorder, RoundedCornerShape(5.dp))
                    .weight(1f), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = patientStatusEntity.value.startLabel, modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // The picker result only updates startLabel. Only startColor sets the text
                        // color, and the picker never changes it.
                        TimePickerHelper.openTimePicker(activity, "选择开始时间", true) {
                            // Reading .value inside the callback keeps any endLabel set while the
                            // picker was open. Assigning a new copy, not mutating in place, lets
                            // Compose see the change and recompose.
                            patientStatusEntity.value = patientStatusEntity.value.copy(startLabel = it)
                        }
                    }, style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = patientStatusEntity.value.startColor,
                    textAlign = TextAlign.Center,
                ),
                )
            }
            // A short 8dp dash with 7dp on each side sits between the two boxes.
            Divider(
                Modifier
                    .padding(horizontal = 7.dp)
                    .width(8.dp), color = AppColors.textPrimary, thickness = 1.dp
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .border(1.dp, AppColors.inputBorder, RoundedCornerShape(5.dp))
                    .weight(1f), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = patientStatusEntity.value.endLabel, modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        TimePickerHelper.openTimePicker(activity, "选择结束时间", true) {
                            // Same as the start box, but only endLabel changes.
                            patientStatusEntity.value = patientStatusEntity.value.copy(endLabel = it)
                        }
                    }, style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = patientStatusEntity.value.endColor,
                    textAlign = TextAlign.Center
                ),
                )
            }
        }
    }
}
