/*
 * Paging source factory: every call builds a new EventScreeningSource, as Pager needs after each
 * invalidation.
 */
package com.norrovio.stroke.module.home.screening

import androidx.paging.PagingSource
import com.norrovio.stroke.entity.EventScreeningEntity

object EventSourceFactory : () -> PagingSource<Int, EventScreeningEntity> {

    override fun invoke() = EventScreeningSource()
}
