/*
 * Span function for the items of an indexed grid: every item it is applied to spans three columns,
 * whatever its Int and String arguments are.
 */
package com.norrovio.stroke.module.home.screening

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

object EventAuditActivityAuditPhotoLayout3 : (LazyGridItemSpanScope, Int, String) -> GridItemSpan {
    override fun invoke(
        p1: LazyGridItemSpanScope,
        p2: Int,
        p3: String,
    ): GridItemSpan {
            return GridItemSpan(3)
    }

}
