/*
 * Holds one shared composable lambda that draws a fixed button label at 16sp in AppColors.color01,
 * for use as a RowScope's content.
 */
package com.norrovio.stroke.module.home.fillinfollowup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.theme.AppColors

internal object ComposableSingletonsFillInFollowUpActivityKt {
    @JvmField
    val `lambda$buttonLabel`: @Composable RowScope.() -> Unit = {
        Text(
            text = "立即提醒",
            style = TextStyle(
                color = AppColors.color01,
                fontSize = 16.sp,
            ),
        )
    }
}
