/*
 * Span lambda that gives a grid item three cells, whatever the item.
 */
package com.norrovio.stroke.widget

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal val ButtonTypeLayoutFirstSpan: LazyGridItemSpanScope.() -> GridItemSpan = {
    GridItemSpan(3)
}
