/*
 * Row span lambda that always gives its row 6 cells, ignoring the scope.
 */
package com.norrovio.stroke.widget

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

val TimeTypeRowSpan: (LazyGridItemSpanScope) -> GridItemSpan = {
    GridItemSpan(3 * 2)
}
