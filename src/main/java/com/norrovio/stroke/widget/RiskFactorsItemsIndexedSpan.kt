/*
 * Indexed span lambda for RiskFactorsEntity items; ignoring all three arguments, every item spans
 * 2 cells.
 */
package com.norrovio.stroke.widget

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.norrovio.stroke.entity.RiskFactorsEntity

val RiskFactorsItemsIndexedSpan: (LazyGridItemSpanScope, Int, RiskFactorsEntity) -> GridItemSpan =
    { _, _, _ ->
        GridItemSpan(1 * 2)
    }
