/*
 * Supplies a fixed span function for a lazy grid's item span parameter.
 */
package com.norrovio.stroke.module.home

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * 个人工作室网格中该项占满 4 格
 */
private object PersonalStudioGridSpan : (LazyGridItemSpanScope) -> GridItemSpan {
    /**
     * The scope is ignored, so each item gets the same span of 4.
     */
    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan = GridItemSpan(4)
}
