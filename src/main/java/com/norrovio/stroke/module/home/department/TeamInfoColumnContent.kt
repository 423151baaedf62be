/*
 * Adds a single lazy-list item that shows the activity's team info.
 */
package com.norrovio.stroke.module.home.department

import androidx.compose.foundation.lazy.LazyListScope

internal class TeamInfoColumnContent(
    private val activity: DepartmentInfoActivity,
    private val viewModelDelegate: Lazy<DepartmentInfoViewModel>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item {
            // The view model is taken from the lazy delegate only when this item's content runs,
            // not when this object is built.
            activity.teamInfo(viewModelDelegate.value)
        }
    }
}
