/*
 * Span lambda that gives a grid item six cells, whatever the item.
 */
package com.norrovio.stroke.widget

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal val DiseaseTypeLayoutFirstSpan: LazyGridItemSpanScope.() -> GridItemSpan = {
    GridItemSpan(6)
}
