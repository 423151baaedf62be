/*
 * Holds one reusable row-scoped lambda that labels a button with the fixed text Retry.
 */
package com.dalbebex.comm.weiget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object ComposableSingletonsStatusViewKt {
    val retryButtonLambda: @Composable() RowScope.() -> Unit = {
        Text(text = "Retry")
    }
}
