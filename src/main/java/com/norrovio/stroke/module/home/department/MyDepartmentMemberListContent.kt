/*
 * Adds the paged department member list to a lazy list and hands each member to the activity's
 * memberItem to draw it.
 */
package com.norrovio.stroke.module.home.department

import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.compose.LazyPagingItems
import com.norrovio.stroke.module.account.entity.DepartmentMemberEntity
import com.norrovio.stroke.utils.itemsWithLoading

internal class MyDepartmentMemberListContent(
    private val departmentMemberList: LazyPagingItems<DepartmentMemberEntity>,
    private val activity: DepartmentInfoActivity,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        // Members are keyed by position and name, as two members may share a name.
        lazyListScope.itemsWithLoading(
            departmentMemberList,
            { index, item -> "$index-${item.name}" },
        ) { _, item ->
            activity.memberItem(item)
        }
    }
}
