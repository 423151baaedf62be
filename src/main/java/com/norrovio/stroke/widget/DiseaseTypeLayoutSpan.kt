package com.norrovio.stroke.widget

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.norrovio.stroke.entity.DiseaseEntity

/**
 * Span lambda for disease items that ignores both the index and the entity and gives each item two
 * cells.
 */
internal val DiseaseTypeLayoutSpan: LazyGridItemSpanScope.(Int, DiseaseEntity) -> GridItemSpan = { _,_ ->
    GridItemSpan(2)
}
