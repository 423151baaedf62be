package com.norrovio.stroke.module.myself.myconsults

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/**
 * Titled card holding either an editable length-limited text field or read-only text, chosen by
 * canEdit.
 */
@Composable
fun RecordInputArea(
    title: String,
    hint: String,
    maxLength: Int,
    value: String,
    canEdit: Boolean = true,
    onValueChange: (String) -> Unit,
) {
    // Top padding is zero because the title row adds its own 17dp above and below.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(AppColors.cardBackground)
            .padding(start = 14.dp, top = 0.dp, end = 14.dp, bottom = 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Title and character count
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 17.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = title,
                style = TextStyle(
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    color = AppColors.textPrimary,
                ),
            )
            if (canEdit) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The count can still go over maxLength when the caller passes a longer value,
                    // since truncation applies only to edits; it then switches to the over-limit
                    // colour.
                    Text(
                        text = value.length.toString(),
                        style = TextStyle(
                            fontSize = 14.sp,
                            color = if (value.length <= maxLength) AppColors.textSecondary else AppColors.textOverLimit,
                        ),
                    )
                    Text(
                        text = "/$maxLength",
                        style = TextStyle(
                            fontSize = 14.sp,
                            color = AppColors.textSecondary,
                        ),
                    )
                }
            }
        }

        if (canEdit) {
            // Text field
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 100.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .background(AppColors.inputBackground)
                    .padding(12.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // The hint is drawn in the same Box beneath the field and shows only while value
                // is empty, acting as the placeholder.
                if (value.isEmpty()) {
                    Text(
                        text = hint,
                        style = TextStyle(
                            fontSize = 14.sp,
                            color = AppColors.textSecondary,
                        ),
                    )
                }
                // Edits longer than maxLength are cut to their first maxLength characters, so
                // pasting 250 characters with maxLength 200 keeps the first 200. maxLength must
                // not be negative, or substring throws.
                BasicTextField(
                    value = value,
                    onValueChange = { if (it.length <= maxLength) onValueChange(it) else onValueChange(it.substring(0, maxLength) ) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 100.dp),
                    textStyle = TextStyle(
                        fontSize = 14.sp,
                        color = AppColors.textPrimary,
                    ),
                )
            }
        } else {
            // Read-only mode shows no counter or input box, and shows "---" for an empty value.
            Text(
                text = value.ifEmpty { "---" },
                style = TextStyle(
                    fontSize = 14.sp,
                    color = AppColors.textPrimary,
                ),
            )
        }
    }
}
