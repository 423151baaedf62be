/*
 * Supplies two static composable lambdas: a row-scoped text label for a button and an empty
 * content slot.
 */
package com.norrovio.stroke.module.home.screening

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.theme.AppColors.color53

internal object OfflineScreeningActivityKt {
    /**
     * The style matches the other screening labels: color53 at 16 sp with default weight.
     */
    @JvmField
    val applyButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            style = TextStyle(
                color = color53,
                fontSize = 16.sp,
            ),
            text = "\u7533\u8bf7\u6d3b\u52a8",
        )
    }

    // Draws nothing.
    @JvmField
    val emptyContentLambda: @Composable () -> Unit = {
    }
}
