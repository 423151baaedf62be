/*
 * Grid span lambda that always gives its item 6 cells.
 */
package com.norrovio.stroke.widget

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

val TimeTypeItemSpan: (LazyGridItemSpanScope) -> GridItemSpan = {
    GridItemSpan(3 * 2)
}
