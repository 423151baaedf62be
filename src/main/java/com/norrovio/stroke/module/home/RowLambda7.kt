/*
 * Composes badge text from the team follow-up count in the view model's messageCount, drawn at
 * 10sp in a theme color; the RowScope receiver only fits the Badge slot.
 */
package com.norrovio.stroke.module.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import kotlin.jvm.internal.Lambda

// Badge content showing the team follow-up count.
internal object RowLambda7 {
    @Composable
    operator fun invoke(`$this$Badge`: RowScope) {
        // The !! throws NullPointerException if homeViewModel is still null when this composes.
        Text(
            text = homeViewModel!!.messageCount.teamFollowUpCount.toString(),
            style = TextStyle(
                color = AppColors.color53,
                fontSize = 10.sp
            )
        )
    }
}
