/*
 * Gives every platform-tool grid item a span of one column, whatever its index or data. The grid
 * therefore fills cells in order, one per slot.
 */
package com.norrovio.stroke.module.home

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.dalbebex.comm.entity.PlatformToolEntity

/**
 * 捕获：
 * - 无
 */
internal data object PlatformToolSpanLambda :
    Function3<LazyGridItemSpanScope, Int, PlatformToolEntity, GridItemSpan> {
    override fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int,
        item: PlatformToolEntity,
    ): GridItemSpan {
        return GridItemSpan(1)
    }
}
