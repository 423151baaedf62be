/*
 * Wraps caller content in a centered box and, while a loading flag is set, draws a white spinner
 * card on top of that content.
 */
package com.dalbebex.comm.weiget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppColors

@Composable
fun LoadingBox(
    modifier: Modifier = Modifier.fillMaxSize(),
    loading: Boolean,
    content: @Composable BoxScope.() -> Unit
) {
    // Children of a Box are stacked in call order, so the card drawn after content() lands above
    // it, and the content stays composed while loading.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {

        // 内容部分
        content()

        // When loading is false only the content is shown; otherwise a fixed 100 dp white square
        // with 8 dp rounded corners is centered over it.
        if (loading) {
            // 加载中显示
            Box(
                modifier = Modifier
                    .size(100.dp)
                    .background(Color.White, RoundedCornerShape(8.dp)),
                contentAlignment = Alignment.Center
            ) {
                // No progress value is passed, so the indicator spins indefinitely.
                CircularProgressIndicator(color = AppColors.color37)
            }
        }
    }
}
