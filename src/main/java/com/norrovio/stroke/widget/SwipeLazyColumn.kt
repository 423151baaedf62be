/*
 * Wraps a LazyColumn in a SwipeRefresh and appends a footer that reports the paging state of a
 * LoadMoreController. A snapshot flow watches the list state. It calls the next-page action
 * whenever the footer becomes the last visible item while more pages exist.
 */
package com.norrovio.stroke.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.loadmore.LoadMoreController
import app.theme.AppColors
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

/**
 * A list with pull-to-refresh and paging. Pulling down runs [swipeLeftAction]. When the footer
 * comes into view while [controller] has more, [swipeRightAction] asks for the next page, once for
 * each list length. After a failed page a tap on the footer runs [swipeMoreAction].
 */
@Composable
fun SwipeLazyColumn(
    modifier: Modifier,
    controller: LoadMoreController,
    content: LazyListScope.() -> Unit,
    swipeLeftAction: () -> Unit,
    swipeRightAction: () -> Unit,
    swipeMoreAction: () -> Unit,
) {
    val listState = rememberLazyListState()
    // rememberUpdatedState lets the long-running effect below call the newest swipeRightAction
    // without restarting when the caller passes a new lambda.
    val loadNext by rememberUpdatedState(swipeRightAction)
    // The refresh spinner follows controller.isLoading() on each recomposition.
    SwipeRefresh(
        state = rememberSwipeRefreshState(controller.isLoading()),
        onRefresh = swipeLeftAction,
        modifier = modifier,
    ) {
        LazyColumn(Modifier.fillMaxSize(), state = listState) {
            content()
            // The footer is always the list's last item, so its index is totalItemsCount - 1 in
            // the check below.
            item {
                val state = controller.getLoadMoreState()
                Text(
                    text = when (state) {
                        LoadMoreState.hasMore -> "加载中…"
                        LoadMoreState.noMore -> "没有更多了"
                        LoadMoreState.loadError -> "加载失败，点击重试"
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(enabled = state == LoadMoreState.loadError, onClick = swipeMoreAction)
                        .padding(12.dp),
                    style = TextStyle(color = AppColors.color48, fontSize = 12.sp, textAlign = TextAlign.Center),
                )
            }
        }
    }
    LaunchedEffect(listState, controller) {
        snapshotFlow {
            val info = listState.layoutInfo
            // totalItemsCount > 1 skips the case where the footer is the only item. Example: 20
            // rows plus the footer make 21 items, and index 20 visible with hasMore gives true.
            val atEnd = info.totalItemsCount > 1 &&
                info.visibleItemsInfo.lastOrNull()?.index == info.totalItemsCount - 1 &&
                controller.getLoadMoreState() == LoadMoreState.hasMore
            // snapshotFlow emits only when the value changes. Pairing atEnd with the count makes
            // it fire again when a page grows the list from 21 to 41 items while the footer stays
            // visible.
            atEnd to info.totalItemsCount
        }.collect { (atEnd, _) -> if (atEnd) loadNext() }
    }
}
