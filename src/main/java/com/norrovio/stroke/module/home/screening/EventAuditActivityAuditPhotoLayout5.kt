/*
 * Span function for the items of an indexed grid: it gives each item one column, a third of what
 * EventAuditActivityAuditPhotoLayout3 returns.
 */
package com.norrovio.stroke.module.home.screening

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

object EventAuditActivityAuditPhotoLayout5 : (LazyGridItemSpanScope, Int, String) -> GridItemSpan {
    override fun invoke(
        p1: LazyGridItemSpanScope,
        p2: Int,
        p3: String,
    ): GridItemSpan {
        return GridItemSpan(1)
    }

}
