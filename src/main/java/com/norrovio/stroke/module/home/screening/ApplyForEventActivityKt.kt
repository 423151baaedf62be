/*
 * Holds three prebuilt composable lambdas as static fields, for a screen to pass as slot content:
 * one spacer for lazy list items and two text labels for row-scoped buttons.
 */
package com.norrovio.stroke.module.home.screening

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors.color53

internal object ApplyForEventActivityKt {
    @JvmField
    val spacerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(16.dp))
    }

    /**
     * The label uses a fixed string in color53 at 16 sp, with default weight because no fontWeight
     * is set.
     */
    @JvmField
    val submitButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            style = TextStyle(
                color = color53,
                fontSize = 16.sp,
            ),
            text = "\u63d0\u4ea4",
        )
    }

    /**
     * Same color and size as the label above but bold, so the two labels differ only in text and
     * weight.
     */
    @JvmField
    val modifyActivityButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            style = TextStyle(
                color = color53,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            ),
            text = "\u4fee\u6539\u6d3b\u52a8",
        )
    }
}
