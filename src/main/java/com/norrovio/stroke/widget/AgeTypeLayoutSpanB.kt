/*
 * Same six-column span as AgeTypeLayoutSpanA: each grid item it sizes covers six columns, ignoring
 * the scope.
 */
package com.norrovio.stroke.widget

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * 年龄行跨 6 列。
 */
private object AgeTypeLayoutSpanB : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(item: LazyGridItemSpanScope): GridItemSpan = GridItemSpan(6)
}
