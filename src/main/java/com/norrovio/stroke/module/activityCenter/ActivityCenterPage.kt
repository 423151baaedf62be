/*
 * Builds a Compose activity-center screen as two nested pagers. The outer pager has two tabs, but
 * only page 0 has content. That page holds three status chips over an inner pager, and each inner
 * page shows a paged list of ActivityCenterEntity taken from ActivityCenterViewModel. While a list
 * is in composition, it registers a handler with FlutterEngineManager and refreshes itself when
 * Flutter calls "activitySignSucess". Tapping a card opens a Flutter detail route with the
 * activity id, and each card's button label comes first from activityStatus, then from
 * auditStatus.
 */
package com.norrovio.stroke.module.activityCenter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.AsyncImage
import com.blankj.utilcode.util.LogUtils
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.dalbebex.comm.exts.clickWithNoIndicator
import com.dalbebex.comm.weiget.EmptyPage
import com.dalbebex.comm.weiget.errorMessage
import com.dalbebex.comm.weiget.loadingNextPageItem
import com.dalbebex.comm.weiget.pageLoader
import com.norrovio.stroke.module.activityCenter.entities.ActivityCenterEntity
import com.norrovio.stroke.widget.HomeCustomPagerScrollableTabLayout
import com.norrovio.stroke.widget.NoIndicatorTabLayout
import com.zettayotta.doctorcamp.R
import app.theme.AppColors
import app.util2.UrlEncoder
import calratro.FlutterEngineManager
import io.flutter.plugin.common.MethodCall
import kotlinx.coroutines.launch
import ui.common.ToastUtils2

/**
 * The outer page paints a gradient over the top 150 pixels, then places the tab row and the outer
 * pager, both driven by one pagerState that starts on page 0.
 */
@Composable
fun ActivityCenterPage() {
    val tabItems = listOf("参与活动", "活动专区")
    val pagerState = rememberPagerState()
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(AppColors.color27, AppColors.color37),
                    startY = 0f,
                    endY = 150f
                )
            )
            .wrapContentSize(Alignment.Center),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(35.dp))
        HomeCustomPagerScrollableTabLayout(
            pagerState = pagerState,
            selectedColor = AppColors.color19,
            backgroundColor = AppColors.color52,
        ) {
            // Each tab's selected state, text color, size and weight are all read from
            // pagerState.currentPage, so the styling follows the page that is actually shown.
            tabItems.forEachIndexed { index, title ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = {
                        coroutineScope.launch {
                            // Only tab 0 scrolls the pager. Tab 1 just shows a "coming soon" toast
                            // and leaves currentPage unchanged, so it never appears selected.
                            when (index) {
                                0 -> {
                                    pagerState.animateScrollToPage(index)
                                }

                                1 -> {
                                    ToastUtils2.show("敬请期待～～")
                                }
                            }
                        }
                    },
                    text = {
                        Text(
                            text = title,
                            modifier = Modifier.padding(top = 9.dp),
                            style = TextStyle(
                                color = if (pagerState.currentPage == index) AppColors.color09 else AppColors.color21,
                                fontSize = if (pagerState.currentPage == index) 20.sp else 17.sp,
                                fontWeight = if (pagerState.currentPage == index) FontWeight.Bold else FontWeight.Normal,
                            ),
                        )
                    },
                    selectedContentColor = AppColors.color37
                )

            }
        }
        // User swiping is disabled, so with the tab rule above the pager can't reach page 1, which
        // renders nothing.
        HorizontalPager(
            count = tabItems.size,
            modifier = Modifier.weight(1f),
            state = pagerState,
            userScrollEnabled = false,
        ) { page: Int ->
            when (page) {
                0 -> {
                    ActivityCenterTabList()
                }

                1 -> {}
            }
        }
    }
}

/**
 * Three filter chips drive an inner pager, and each page index is passed to ActivityList. There, 0
 * means all, 1 means ongoing and 2 means finished.
 */
@Composable
fun ActivityCenterTabList() {
    val tabItems = listOf("全部", "进行中", "已结束")
    val pagerState = rememberPagerState()
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.color38)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        NoIndicatorTabLayout(
            pagerState = pagerState,
            backgroundColor = AppColors.color52,
        ) {
            tabItems.forEachIndexed { index, title ->
                val tabSelected = pagerState.currentPage == index
                // Modifier order matters here. The top and end padding comes before clip and
                // background, so it acts as outer spacing between chips. The 16/6 padding added on
                // the Text comes after, so it sits inside the colored pill. The 77dp minimum width
                // covers that inner padding too.
                val tabModifier = Modifier
                    .padding(top = 14.5.dp, end = 12.dp)
                    .clip(RoundedCornerShape(100.dp))
                    .background(if (tabSelected) AppColors.color19 else AppColors.color53)
                    .clickWithNoIndicator {
                        coroutineScope.launch {
                            pagerState.animateScrollToPage(index)
                        }
                    }
                    .defaultMinSize(minWidth = 77.dp)
                Text(
                    text = title,
                    modifier = tabModifier.padding(horizontal = 16.dp, vertical = 6.dp),
                    style = TextStyle(
                        color = if (tabSelected) AppColors.color53 else AppColors.color17,
                        fontSize = 14.sp,
                        fontWeight = if (tabSelected) FontWeight.Bold else FontWeight.Normal,
                        textAlign = TextAlign.Center
                    ),
                )
            }
        }

        // Unlike the outer pager, this one allows swiping. A swipe changes currentPage, which
        // recolors the chips above.
        HorizontalPager(
            count = tabItems.size,
            modifier = Modifier
                .weight(1f)
                .padding(top = 22.dp),
            state = pagerState,
        ) {
            ActivityList(
                index = it
            )
        }
    }
}

/**
 * Shows one filtered, paged list with pull-to-refresh, a full-page loader, an empty page, and
 * append footers for loading and errors.
 */
@Composable
fun ActivityList(index: Int) {
    val activityCenterViewModel = viewModel<ActivityCenterViewModel>()
    // Index 1 selects ongoing and 2 selects finished. Any other value, including 0, falls through
    // to the all-activities flow.
    val dataList: LazyPagingItems<ActivityCenterEntity> = when (index) {
        1 -> activityCenterViewModel.getOngoingActivities().collectAsLazyPagingItems()
        2 -> activityCenterViewModel.getFinishedActivities().collectAsLazyPagingItems()
        else -> activityCenterViewModel.getAllActivities().collectAsLazyPagingItems()
    }
    // The indicator starts hidden. Only the pull gesture sets it to true, and the refresh load
    // state clears it again once it is NotLoading or Error.
    val refreshState = rememberSwipeRefreshState(false)

    // With a Unit key the effect runs once per entry into composition, so the listener keeps the
    // dataList from that composition. The same listener object is passed to both addHandler and
    // removeHandler, so removal can match what was added.
    DisposableEffect(Unit) {
        val listener = function(dataList)
        FlutterEngineManager.addHandler(
            h = listener
        )
        onDispose {
            FlutterEngineManager.removeHandler(listener)
        }
    }

    SwipeRefresh(state = refreshState,
        onRefresh = {
            refreshState.isRefreshing = true
            dataList.refresh()
        },
        indicator = { state, trigger ->
            SwipeRefreshIndicator(
                state = state,
                refreshTriggerDistance = trigger,
                elevation = 10.dp,
                backgroundColor = AppColors.color53,
                contentColor = AppColors.color55,
                scale = true
            )
        },
        content = {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 2.dp)
            ) {
                // A spacer goes only between rows. With 3 items, indices 0 and 1 get one and index
                // 2 does not, because 2 < 3 - 1 is false.
                itemsIndexed(dataList) { itemIndex, item ->
                    ActivityItem(entity = item)
                    if (itemIndex < dataList.itemCount - 1) {
                        Spacer(modifier = Modifier.height(14.dp))
                    }
                }
                when {
                    // A full-page loader is shown for the first load or a programmatic refresh,
                    // such as the Flutter sign-up callback. It is not shown while a
                    // pull-to-refresh is in progress.
                    dataList.loadState.refresh is LoadState.Loading -> {
                        if (!refreshState.isRefreshing) {
                            item {
                                pageLoader(modifier = Modifier.fillParentMaxSize())
                            }
                        }
                    }

                    // This branch resets the swipe indicator while the list content is being
                    // built. The "no data" page appears only after the load has finished with zero
                    // items, never during loading.
                    dataList.loadState.refresh is LoadState.NotLoading -> {
                        refreshState.isRefreshing = false
                        if (dataList.itemCount == 0) {
                            item {
                                EmptyPage(
                                    text = "暂无数据",
                                    modifier = Modifier.fillParentMaxSize()
                                )
                            }
                        }
                    }

                    // A failed refresh only hides the indicator. No error row is added, so the
                    // list keeps whatever items it already holds.
                    dataList.loadState.refresh is LoadState.Error -> {
                        refreshState.isRefreshing = false
                    }
                }
                when {
                    // A loading footer is appended below the current items while the next page is
                    // being fetched.
                    dataList.loadState.append is LoadState.Loading -> {
                        item {
                            loadingNextPageItem(
                                modifier = Modifier
                            )
                        }
                    }

                    // The error footer shows the exception's localized message, or an empty string
                    // if that is null. Its retry action re-runs the failed paging load.
                    dataList.loadState.append is LoadState.Error -> {
                        val error = dataList.loadState.append as LoadState.Error
                        item {
                            errorMessage(error.error.localizedMessage ?: "", Modifier) {
                                dataList.retry()
                            }
                        }
                    }
                }

            }
        }
    )
}

// Refreshes the list when the Flutter side reports a successful sign-up
private fun function(dataList: LazyPagingItems<ActivityCenterEntity>): (MethodCall) -> Unit =
    { call: MethodCall ->
        when (call.method) {
            "activitySignSucess" -> dataList.refresh()
        }
    }


/**
 * The entity can be null when the paged item isn't loaded yet. Every field then falls back to an
 * empty string, so the card still renders with placeholders.
 */
@Composable
fun ActivityItem(entity: ActivityCenterEntity?) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(AppColors.color53)
            .clickable {
                // Opens the Flutter detail route with the activity id. A null entity or id sends
                // an empty string as the id.
                FlutterEngineManager.openFlutterPage(
                    context,
                    "/activity/activity_center_detail",
                    mapOf("id" to (entity?.id ?: "")))
            }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {

        // The cover URL is passed through UrlEncoder before loading, and the encoded form is also
        // what gets logged. An empty kvUrl leads to the error placeholder drawable.
        val iv = entity?.kvUrl ?: ""
        val ivN = UrlEncoder.encodeUrl(iv)
        LogUtils.i("jdoe", "Image : $ivN")
        // The cover keeps a ratio of about 16:9. For example, a card 343dp wide gets a cover 343 /
        // 1.7772021 ≈ 193dp tall.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.7772021f),
            contentAlignment = Alignment.BottomCenter
        ) {
            AsyncImage(
                model = ivN,
                contentDescription = "活动封面图",
                modifier = Modifier.fillMaxSize(),
                placeholder = painterResource(id = R.drawable.ic_image_place_holder_rectangle),
                error = painterResource(id = R.drawable.ic_image_place_holder_rectangle),
                contentScale = ContentScale.Crop
            )
            // BottomCenter alignment in the Box lays the activity range text over the bottom of
            // the cover, on a strip at 30% alpha.
            Text(
                text = (entity?.activityRange ?: ""),
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.color51.copy(alpha = 0.3f))
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                style = TextStyle(
                    color = AppColors.color53,
                    fontSize = 13.sp
                )
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The name takes all width left over after the button and the 20dp gap. It wraps to at
            // most two lines, then ends with an ellipsis.
            Text(
                text = (entity?.name ?: ""),
                modifier = Modifier.weight(1f),
                style = TextStyle(
                    color = AppColors.color09,
                    fontSize = 15.sp
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            Spacer(modifier = Modifier.width(20.dp))
            BottomBtn(entity)

        }
    }
}

/**
 * The label follows a fixed priority. activityStatus 1 gives "starting soon" and 3 gives "ended".
 * Only after that does auditStatus apply: 1 is under review, 2 is signed up, 3 is rejected. For
 * example, activityStatus 3 with auditStatus 2 shows "ended".
 */
@Composable
fun BottomBtn(entity: ActivityCenterEntity?) {
    val activityStatus = entity?.activityStatus
    val auditStatus = entity?.auditStatus
    // These are the default colors for the branches that don't override them. The "ended", "under
    // review" and "rejected" labels keep both defaults.
    var backgroundColor: Color = AppColors.color34
    var textColor: Color = AppColors.color25
    var textStr = ""
    if (activityStatus == 1) {
        textColor = AppColors.color18
        textStr = "即将开始"
    } else if (activityStatus == 3) {
        textStr = "已结束"
    } else if (auditStatus == 1) {
        textStr = "审核中"
    } else if (auditStatus == 2) {
        //已报名
        textColor = AppColors.color18
        textStr = "已报名"
    } else if (auditStatus == 3) {
        textStr = "审核失败"
    } else {
        // Only the fallback branch replaces the background. It also catches a null entity or null
        // statuses and shows "sign up now" in the highlight colors.
        textColor = AppColors.color53
        backgroundColor = AppColors.color18
        textStr = "立即报名"
    }
    // The label is display only and has no click handler, so a tap anywhere on it reaches the
    // card's clickable and opens the detail page.
    Text(
        text = textStr,
        modifier = Modifier
            .clip(RoundedCornerShape(100.dp))
            .background(backgroundColor)
            .padding(horizontal = 18.5.dp, vertical = 11.dp),
        style = TextStyle(
            color = textColor,
            fontSize = 13.sp
        ),
    )

}

// paging-compose 3.4 has no itemsIndexed(LazyPagingItems): the same rows through items(count)
private fun <T : Any> LazyListScope.itemsIndexed(
    items: LazyPagingItems<T>,
    itemContent: @Composable LazyItemScope.(index: Int, value: T?) -> Unit
) = items(items.itemCount) { index -> itemContent(index, items[index]) }
