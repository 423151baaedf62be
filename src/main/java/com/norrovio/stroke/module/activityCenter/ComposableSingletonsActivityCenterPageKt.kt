/*
 * Holds reusable composable lambdas for an activity center screen: pager page content, a themed
 * pull-to-refresh indicator, and lazy-list items for the loading, empty and next-page states. Each
 * is an object property created once, so the same lambda instance can be reused.
 */
package com.norrovio.stroke.module.activityCenter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.dalbebex.comm.weiget.EmptyPage
import com.dalbebex.comm.weiget.loadingNextPageItem
import com.dalbebex.comm.weiget.pageLoader
import com.zettayotta.doctorcamp.R
import app.pager.PagerInfo
import app.theme.AppColors.color80

public object `ComposableSingletons$ActivityCenterPageKt` {
  // Page 0 shows the tab list, page 1 an empty placeholder; any other page stays blank.
  public val `pagerItemLambda-1`: @Composable PagerInfo.(Int) -> Unit = { page ->
    when (page) {
      0 -> ActivityCenterTabList()
      1 -> EmptyPage()
    }
  }

  /**
   * Every page index goes straight to ActivityList, so ActivityList decides what each page shows.
   */
  public val `pagerPageLambda-2`: @Composable PagerInfo.(Int) -> Unit = { page ->
    ActivityList(page)
  }

  /**
   * The trigger distance is passed through unchanged, and the indicator's content color comes from
   * color80.
   */
  public val `swipeRefreshIndicatorLambda-3`: @Composable (SwipeRefreshState, Dp) -> Unit = { state, trigger ->
    SwipeRefreshIndicator(
      state = state,
      refreshTriggerDistance = trigger,
      contentColor = color80
    )
  }

  /**
   * fillParentMaxSize makes the loader fill the whole parent list viewport, not just its own
   * content.
   */
  public val `lazyStatusItemLambda-5`: @Composable LazyItemScope.() -> Unit = {
    pageLoader(Modifier.fillParentMaxSize())
  }

  public val `lazyEmptyItemLambda-6`: @Composable LazyItemScope.() -> Unit = {
    EmptyPage(
      Modifier.fillParentMaxSize(),
      R.drawable.ic_empty,
      "暂无活动"
    )
  }

  /**
   * A plain Modifier keeps the next-page loader at its own size, unlike the full-viewport items
   * above.
   */
  public val `lazyStatusViewLambda-7`: @Composable LazyItemScope.() -> Unit = {
    loadingNextPageItem(Modifier)
  }
}
