/*
 * Holds two reusable composable lambdas for top bar slots: a row-scoped one that emits nothing,
 * and one that draws a back arrow.
 */
package com.dalbebex.comm.weiget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIosNew
import androidx.compose.runtime.Composable

internal object ComposableSingletonsMedTopBarKt {
    // Empty row content, used where no actions are shown.
    val rowLambda: @Composable() RowScope.() -> Unit = {
    }

    /**
     * The null contentDescription leaves this icon unlabeled for accessibility services.
     */
    val iconLambda: @Composable() () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBackIosNew, contentDescription = null
        )
    }
}
