/*
 * Shows the cancel label in full color while more than two hours remain before startTime, and at
 * 60% alpha otherwise; both times are compared in milliseconds.
 */
package com.norrovio.stroke.module.home.screening

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.AppColors

class CancelEventText(private val nowTime: Long, private val startTime: Long) {

    @Composable
    fun RowScope.Content() {
        // dimmed once less than two hours remain before the start
        val enabled = nowTime < startTime - 120 * 60 * 1000
        // For example, with startTime 10,000,000 the cutoff is 2,800,000, so a nowTime of exactly
        // 2,800,000 is not less and the label is dimmed.
        Text(
            text = "取消活动",
            style = TextStyle(
                color = if (enabled) { AppColors.cancelTextColor } else { AppColors.cancelTextColor.copy(alpha = 0.6f) },
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        )
    }
}
