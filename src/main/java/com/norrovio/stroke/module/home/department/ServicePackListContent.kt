/*
 * Adds one lazy-list row for each service pack held by the view model, passing each row's index
 * and entity to the activity's servicePackItem, which decides how the row looks.
 */
package com.norrovio.stroke.module.home.department

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed

internal class ServicePackListContent(
    private val viewModel: DepartmentInfoViewModel,
    private val activity: DepartmentInfoActivity,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        val servicePacks = viewModel.servicePacks
        lazyListScope.itemsIndexed(
            servicePacks,
        ) { index, item ->
            activity.servicePackItem(index, item)
        }
    }
}
