/*
 * Holds one reusable composable lambda that draws a loading indicator: a fixed 100 dp white box
 * with 8 dp rounded corners and a circular progress spinner centered inside it.
 */
package com.dalbebex.comm.weiget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppColors

internal object ComposableSingletonsDialogsKt {
    val progressIndicatorLambda: @Composable() () -> Unit = {
        Box(
            modifier = Modifier
                .size(100.dp)
                .background(Color.White, shape = RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.Center,

            ) {
            // The spinner keeps its default size and takes its tint from AppColors.color24, not
            // from the theme.
            CircularProgressIndicator(color = AppColors.color24)
        }
    }
}
