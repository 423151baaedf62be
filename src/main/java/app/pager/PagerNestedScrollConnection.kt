package app.pager

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

import com.google.accompanist.pager.Pager

class PagerNestedScrollConnection(
    val consumeHorizontal: Boolean,
    val consumeVertical: Boolean,
) : NestedScrollConnection {
    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        // Only leftover scroll from a fling is passed on; any other source gets Offset.Zero, so
        // nothing is consumed here.
        return if (source == NestedScrollSource.Fling) {
            Pager.c(available, consumeHorizontal, consumeVertical)
        } else {
            Offset.Zero
        }
    }

    /**
     * Applies to every post-fling velocity, whatever its source.
     */
    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        return Pager.d(available, consumeHorizontal, consumeVertical)
    }
}
