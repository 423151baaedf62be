/*
 * Gives a lazy-grid item a span of four cells and ignores the span scope it is passed.
 */
package com.norrovio.stroke.module.home

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

object PlatformToolTypeGridSpan : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope) =GridItemSpan(4)
}
