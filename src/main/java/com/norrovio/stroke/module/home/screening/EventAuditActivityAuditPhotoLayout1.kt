/*
 * Span function for a single lazy grid item: each call returns a span of three columns and ignores
 * the scope.
 */
package com.norrovio.stroke.module.home.screening

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

object EventAuditActivityAuditPhotoLayout1 : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(p1: LazyGridItemSpanScope): GridItemSpan {
        return GridItemSpan(3)
    }

}
