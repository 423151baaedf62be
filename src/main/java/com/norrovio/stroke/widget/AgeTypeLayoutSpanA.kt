/*
 * Gives every grid item it is applied to a fixed span of six columns, whatever the scope.
 */
package com.norrovio.stroke.widget

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * 年龄行跨 6 列。
 */
private object AgeTypeLayoutSpanA : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(item: LazyGridItemSpanScope): GridItemSpan = GridItemSpan(6)
}
