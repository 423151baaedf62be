/*
 * Placeable singleton that reports Integer.MIN_VALUE (Compose's unspecified alignment value) for
 * every alignment line and ignores placement.
 */
package com.lt.compose_views.util

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset

internal object NotPlace : Placeable() {
    override fun get(alignmentLine: AlignmentLine): Int = Integer.MIN_VALUE

    override fun placeAt(
        position: IntOffset,
        zIndex: Float,
        layerBlock: (GraphicsLayerScope.() -> Unit)?
    ) {
    }
}
