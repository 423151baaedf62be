/*
 * Compose click modifiers without a ripple. One calls its handler on every click. The other
 * disables clicking after each tap until a delay has passed.
 */
package com.dalbebex.comm.exts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import kotlinx.coroutines.delay

/**
 * 实现一个无点击水波纹的Modifier
 */
fun Modifier.clickWithNoIndicator(onClick: () -> Unit): Modifier {
    return composed {
        Modifier.clickable(
            interactionSource = MutableInteractionSource(),
            indication = null,
            onClick = onClick,
        )
    }
}

/**
 * If enabled is false at first composition, clicked starts as true, so clicks stay disabled until
 * one delay has passed.
 */
fun Modifier.debouncedClickable(
    enabled: Boolean,
    onClick: () -> Unit,
    delay: Long
): Modifier {
    return composed {
        // 点击状态，防抖过程中不可点击
        var clicked by remember { mutableStateOf(!enabled) }
        // Keyed on clicked, so every click restarts this effect. For example, with a delay of 500,
        // a tap blocks clicks for 500 ms and then clicked flips back to false.
        LaunchedEffect(key1 = clicked) {
            if (clicked) {
                // 防抖一定时间后恢复可点击
                delay(delay)
                clicked = !clicked
            }
        }
        Modifier.clickable(
            interactionSource = MutableInteractionSource(),
            indication = null,
            enabled = enabled && !clicked,
            onClick = {
                clicked = !clicked
                onClick()
            }
        )
    }
}
