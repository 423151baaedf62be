package com.norrovio.stroke.widget

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import stroke.state.StrokeFilterState
import kotlin.text.Regex

/**
 * 按年龄类型布局
 */

 fun ageTypeLayout(
    scope: LazyGridScope,
    typeName: String,
    patientStatusEntity: MutableState<StrokeFilterState>
) {
    // Adds two full-width grid items to the caller's grid: a bold title, then a row holding start
    // and end inputs.
    scope.item(
        span = { GridItemSpan(maxLineSpan) },
        content = {
            Text(
                modifier = Modifier.padding(0.dp, 11.dp, 0.dp, 5.dp),
                text = typeName,
                style = TextStyle(
                    color = AppColors.color36,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            )
        }
    )
    // Remembered so the pattern is compiled once, not on every recomposition. maxLineSpan makes
    // the range row fill the whole grid line whatever the column count.
    scope.item(
        span = { GridItemSpan(maxLineSpan) },
        content = {
            // digits only for the lower bound
            val regex = remember { Regex("^\\d+$") }
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both input boxes use weight(1f), so they split the width left after the divider
                // equally.
                Row(
                    modifier = Modifier
                        .height(40.dp)
                        .fillMaxWidth()
                        .border(
                            1.dp,
                            AppColors.color42,
                            RoundedCornerShape(5.dp)
                        )
                        .weight(1f),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    BasicTextField(
                        value = patientStatusEntity.value.startTime,
                        onValueChange = {
                            if (it.matches(regex)) {
                                // Empty text fails the digits-only check, so deleting the last
                                // digit is ignored and the field keeps its old value. copy() swaps
                                // in a new state value so readers of patientStatusEntity
                                // recompose.
                                patientStatusEntity.value = patientStatusEntity.value.copy(startTime = it)
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth(),
                        textStyle = LocalTextStyle.current.copy(textAlign = TextAlign.Center),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        maxLines = 1,
                        decorationBox = { text ->
                            Box(
                                modifier = Modifier.padding(1.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                // The inner text field must be invoked exactly once here, or the
                                // typed text is not drawn or edited.
                                text.invoke()
                            }
                        }
                    )
                }

                // The dash is 8dp wide with 7dp padding on each side, so the two boxes sit 22dp
                // apart.
                Divider(
                    modifier = Modifier
                        .padding(7.dp)
                        .width(8.dp),
                    color = AppColors.color36,
                    thickness = 1.dp
                )
                Row(
                    modifier = Modifier
                        .height(40.dp)
                        .fillMaxWidth()
                        .border(
                            1.dp,
                            AppColors.color42,
                            RoundedCornerShape(5.dp)
                        )
                        .weight(1f),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Unlike startTime, any text is stored here as typed; the number keyboard only
                    // sets which keys are offered.
                    BasicTextField(
                        value = patientStatusEntity.value.endTime,
                        onValueChange = {
                            patientStatusEntity.value = patientStatusEntity.value.copy(endTime = it)
                        },
                        modifier = Modifier
                            .fillMaxWidth(),
                        textStyle = LocalTextStyle.current.copy(textAlign = TextAlign.Center),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        maxLines = 1,
                        decorationBox = { text ->
                            Box(
                                modifier = Modifier.padding(1.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                text.invoke()
                            }
                        }
                    )
                }
            }
        }
    )
}
