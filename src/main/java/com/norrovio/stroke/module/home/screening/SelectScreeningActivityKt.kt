/*
 * Exposes a single static composable lambda that renders a fixed-text button label in color53 at
 * 16 sp.
 */
package com.norrovio.stroke.module.home.screening

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.theme.AppColors.color53

internal object SelectScreeningActivityKt {
    /**
     * The text and style are identical to the confirm label used for received messages, kept here
     * as a separate field on this object.
     */
    @JvmField
    val confirmButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            style = TextStyle(
                color = color53,
                fontSize = 16.sp,
            ),
            text = "\u786e\u5b9a",
        )
    }
}
