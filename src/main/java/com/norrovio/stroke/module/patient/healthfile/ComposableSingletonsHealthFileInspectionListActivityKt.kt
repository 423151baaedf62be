/*
 * Provides the fixed lazy-list item content for the inspection list: a full-width loader, a
 * full-width empty page with an image and a message, and a next-page loading item.
 */
package com.norrovio.stroke.module.patient.healthfile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dalbebex.comm.weiget.EmptyPage
import com.dalbebex.comm.weiget.loadingNextPageItem
import com.dalbebex.comm.weiget.pageLoader
import com.zettayotta.doctorcamp.R

/**
 * Composable singletons for [HealthFileInspectionListActivity].
 */
object ComposableSingletonsHealthFileInspectionListActivityKt {
    /**
     * fillParentMaxWidth comes from LazyItemScope and sizes the loader to the list's width.
     */
    val loadingStatusItemLambda: @Composable LazyItemScope.() -> Unit = {
        pageLoader(modifier = Modifier.fillParentMaxWidth())
    }

    val emptyPageItemLambda: @Composable LazyItemScope.() -> Unit = {
        EmptyPage(modifier = Modifier.fillParentMaxWidth(), R.drawable.ic_no_schedule, "暂无数据")
    }

    /**
     * Passes a plain Modifier, so this item is not widened to the parent the way the other two
     * are.
     */
    val statusBarItemLambda: @Composable LazyItemScope.() -> Unit = {
        loadingNextPageItem(Modifier)
    }
}
