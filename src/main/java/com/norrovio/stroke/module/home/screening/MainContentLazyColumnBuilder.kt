/*
 * Builds the screening list as a function over a LazyListScope: a first item, a sticky tab header,
 * then the tab pages in one item. The header and the pages share one PagerState, so both follow
 * the same page index.
 */
package com.norrovio.stroke.module.home.screening

import androidx.compose.foundation.lazy.LazyListScope
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.norrovio.stroke.module.patient.PatientViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * 主内容列表：首项、吸顶 Tab 栏、Tab 分页内容。
 */
@OptIn(ExperimentalPagerApi::class)
internal class MainContentLazyColumnBuilder(
    private val viewModel: ScreeningViewModel,
    private val isPersonal: Boolean,
    private val activity: OnlineScreeningActivity,
    private val patientViewModel: PatientViewModel?,
    private val pagerState: PagerState,
    private val tabItems: List<String>,
    private val coroutineScope: CoroutineScope,
    private val dirty: Int
) : kotlin.jvm.functions.Function1<LazyListScope, Unit> {
    /**
     * Order matters: the header sits after the first item, so it pins once that item scrolls off.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item {
            // patientViewModel is nullable here, and the !! throws if it is null when the item
            // composes.
            OnlineScreeningItem(viewModel, isPersonal, activity, patientViewModel!!)
        }
        lazyListScope.stickyHeader {
            OnlineScreeningTabHeader(pagerState, tabItems, coroutineScope)
        }
        lazyListScope.item {
            // The value returned by ScreeningTabsPage is called with this item scope, so all pages
            // render inside this single item.
            ScreeningTabsPage(tabItems, pagerState, viewModel, patientViewModel!!, activity, isPersonal)(this)
        }
    }
}
