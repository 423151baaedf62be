/*
 * Span provider that gives each lazy-grid item it is applied to four cells and never reads the
 * scope.
 */
package com.norrovio.stroke.module.home

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

object TeamStudioGridSpan3 : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan {
        return GridItemSpan(4)
    }
}
