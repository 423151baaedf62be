/*
 * Nested-scroll connection for a pager. After the pager's content scrolls, it takes up leftover
 * fling motion on the enabled axes so that motion does not pass on to outer scrollers. Drag
 * leftovers always pass through.
 */
package app.pager

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

class PagerNestedScrollConnection(
    val consumeHorizontal: Boolean,
    val consumeVertical: Boolean,
) : NestedScrollConnection {
    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        // Only fling leftovers are claimed. Drag leftovers return zero and keep reaching parent
        // scrollables.
        return if (source == NestedScrollSource.Fling) {
            available.consume(consumeHorizontal, consumeVertical)
        } else {
            Offset.Zero
        }
    }

    /**
     * Consumes all remaining fling velocity on enabled axes. For example, available (300, 800)
     * with only vertical enabled returns (0, 800).
     */
    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        return available.consume(consumeHorizontal, consumeVertical)
    }
}

// accompanist-pager keeps these two helpers private (Pager.kt), so they stand here.
private fun Offset.consume(consumeHorizontal: Boolean, consumeVertical: Boolean): Offset =
    Offset(if (consumeHorizontal) x else 0f, if (consumeVertical) y else 0f)

/**
 * Keeps a component only when its axis flag is set and zeroes it otherwise.
 */
private fun Velocity.consume(consumeHorizontal: Boolean, consumeVertical: Boolean): Velocity =
    Velocity(if (consumeHorizontal) x else 0f, if (consumeVertical) y else 0f)
