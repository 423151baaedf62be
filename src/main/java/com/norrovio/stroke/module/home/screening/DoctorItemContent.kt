/*
 * Renders the row at a given index by passing the index and items[index] to the activity's
 * ApplyForEventListItem; an index outside items throws.
 */
package com.norrovio.stroke.module.home.screening

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.norrovio.stroke.entity.ZyScreeningDoctorDto

class DoctorItemContent(
        private val items: List<ZyScreeningDoctorDto>,
        private val activity: ApplyForEventActivity
    ) {
        @Composable
        fun LazyItemScope.Content(index: Int) {
            activity.ApplyForEventListItem(
                index,
                items[index]
            )
        }
    }
