/*
 * Holds composable lambdas for tab layouts as single top-level values; most draw nothing, and the
 * only one that emits content is the tab-positions lambda that places a Spacer.
 */
package com.norrovio.stroke.widget

import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * CustomTabLayouts 常量
 */
internal val `tabLayoutLambda-1`: @Composable () -> Unit = {
  
}

/**
 * Takes the tab positions list but draws nothing with it.
 */
internal val `tabPositionsLambda-2`: @Composable (tabPositions: List<TabPosition>) -> Unit = {
  
}

internal val `tabLayoutLambda-3`: @Composable () -> Unit = {
  
}

internal val `tabLayoutLambda-4`: @Composable () -> Unit = {
  
}

internal val `tabLayoutLambda-5`: @Composable () -> Unit = {
  
}

/**
 * Ignores the positions and emits a Spacer with a bare Modifier, so it occupies only the minimum
 * size its parent's constraints allow.
 */
internal val `tabPositionsLambda-6`: @Composable (tabPositions: List<TabPosition>) -> Unit = { Spacer(Modifier) }

internal val `tabLayoutLambda-7`: @Composable () -> Unit = {
  
}
