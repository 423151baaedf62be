/*
 * Nested scroll connection whose onPreFling divides the absolute vertical velocity by four and
 * flingScale and then throws NullPointerException on both paths, for both positive and other
 * velocities.
 */
package com.lt.compose_views.value_selector

import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.unit.Velocity
import kotlin.math.abs

internal class ValueSelectorFlingConnection(): NestedScrollConnection {
    var flingScale:Float=0f

    override suspend fun onPreFling(available: Velocity): Velocity {
        Math.rint(abs(available.y.toDouble())/4/flingScale)
        if (available.y>0.0f) {
            throw NullPointerException()
        }
        throw NullPointerException()
    }
}
