/*
 * Builds Compose tab bars bound to an Accompanist PagerState, with the OptIn required because
 * those pager APIs are marked experimental. Every variant passes pagerState.currentPage as the
 * selected index, so swiping the pager recomposes the row with the new selection. The variants
 * that build tabs from a string list launch animateScrollToPage in the caller's scope when a tab
 * is tapped, which drives the pager back the other way. The variants differ in row type (fixed
 * TabRow or ScrollableTabRow) and in selection styling: a filled rounded tab, a short bar placed
 * by pagerTabIndicatorOffset, or nothing. Every variant suppresses the divider.
 */
@file:OptIn(ExperimentalPagerApi::class)

package com.norrovio.stroke.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.pagerTabIndicatorOffset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.theme.AppColors.color01
import app.theme.AppColors.color02
import app.theme.AppColors.color09
import app.theme.AppColors.color41
import app.theme.AppColors.color46
import app.theme.AppColors.color71

/**
 * 带圆角的选项卡
 */
@Composable
fun CustomPagerRoundedCornerShapeTabLayout(
    pagerState: PagerState,
    tabItems: List<String>,
    coroutineScope: CoroutineScope,
    modifier: Modifier = Modifier,
    selectedColor: Color = Color(0xFF6F56D6),
    backgroundColor: Color = Color.White
) {
    //如果外部没有指定背景色，使用主题背景色(默认背景色是白色)
    val mBackgroundColor = if (backgroundColor == Color.White) {
        // The check compares by value, so an explicit Color.White argument cannot be told apart
        // from the default and also becomes the theme background; any other colour is used as
        // given.
        MaterialTheme.colors.background
    } else {
        backgroundColor
    }
    // TabRow gives every tab an equal share of the width. Clipping to 10dp and fixing the height
    // at 40dp forms the rounded container. The indicator is left empty because the selected tab
    // shows its state through its own background.
    TabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .height(40.dp)
            .fillMaxWidth(),
        backgroundColor = mBackgroundColor,
        indicator = @Composable { },
        divider = {}
    ) {
        // The forEachIndexed index doubles as the pager page index, so tabItems must be in the
        // same order as the pager's pages for taps and highlighting to line up.
        tabItems.forEachIndexed() { index, item ->
            Tab(
                selected = pagerState.currentPage == index,
                onClick = {
                    coroutineScope.launch {
                        // animateScrollToPage is a suspend function, so it runs in the caller's
                        // scope. currentPage changes as the pager moves, and that recomposes these
                        // tabs with the new selection.
                        pagerState.animateScrollToPage(index)
                    }
                },
                modifier = Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .background(
                        if (pagerState.currentPage == index) {
                            // Each tab is clipped to the same 10dp radius as the row, so the
                            // selected tab's colour shows as a rounded pill inside the rounded
                            // container.
                            color71
                        } else {
                            color41
                        }
                    )
                    .fillMaxWidth(),
                text = {
                    Text(
                        text = item,
                        style = TextStyle(
                            color = if (pagerState.currentPage == index) {
                                // Text colour and weight follow the same currentPage test as the
                                // background, so colour, weight and fill always switch together.
                                color01
                            } else {
                                color46
                            },
                            fontSize = 16.sp,
                            fontWeight = if (pagerState.currentPage == index) {
                                FontWeight.Bold
                            } else {
                                FontWeight.Normal
                            },
                            textAlign = TextAlign.Center
                        )
                    )
                })
        }
    }
}

/**
 * 可以用指示的选项卡（可滑动）
 */
@Composable
fun CustomPagerScrollableTabLayout(
    pagerState: PagerState,
    tabItems: List<String>,
    coroutineScope: CoroutineScope,
    modifier: Modifier = Modifier,
    selectedColor: Color,
    backgroundColor: Color = Color.White,
    edgePadding: Dp = TabRowDefaults.ScrollableTabRowPadding
) {
    // ScrollableTabRow sizes each tab to its content and scrolls horizontally to keep the selected
    // index in view. edgePadding insets the first and last tab, and the default is
    // TabRowDefaults.ScrollableTabRowPadding.
    ScrollableTabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = modifier.fillMaxWidth(),
        backgroundColor = backgroundColor,
        edgePadding = edgePadding,
        indicator = @Composable { tabPositions ->
            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 3.5.dp)
                    .pagerTabIndicatorOffset(pagerState, tabPositions),
                contentAlignment = Alignment.Center
            ) {
                // pagerTabIndicatorOffset gives the outer box the current tab's width and offset,
                // interpolated while the pager is mid-swipe. This centred 30x2dp bar therefore
                // slides between tabs, and the 3.5dp bottom padding lifts it off the row's lower
                // edge.
                Box(
                    modifier = Modifier
                        .width(30.dp)
                        .height(2.dp)
                        .clip(RoundedCornerShape(1.dp))
                        .background(selectedColor)
                )
            }
        },
        divider = {},
        tabs = {
            tabItems.forEachIndexed() { index, item ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = {
                        coroutineScope.launch {
                            pagerState.animateScrollToPage(index)
                        }
                    },
                    text = {
                        Text(
                            text = item,
                            style = TextStyle(
                                color = if (pagerState.currentPage == index) {
                                    // This variant uses color02/color09 for the text and no tab
                                    // background, unlike the rounded variant, so only the text and
                                    // the bar mark the selection.
                                    color02
                                } else {
                                    color09
                                },
                                fontSize = 16.sp,
                                fontWeight = if (pagerState.currentPage == index) {
                                    FontWeight.Bold
                                } else {
                                    FontWeight.Normal
                                }
                            )
                        )
                    })
            }
        }
    )
}

/**
 * 可以用指示的选项卡
 */
@Composable
fun CustomPagerTabLayout(
    pagerState: PagerState,
    tabItems: List<String>,
    coroutineScope: CoroutineScope,
    modifier: Modifier = Modifier,
    selectedColor: Color,
    backgroundColor: Color = Color.White
) {
    //如果外部没有指定背景色，使用主题背景色(默认背景色是白色)
    val mBackgroundColor = if (backgroundColor == Color.White) {
        // The same white-means-default rule as the rounded variant applies: white maps to the
        // theme background and any other colour is used as given.
        MaterialTheme.colors.background
    } else {
        backgroundColor
    }
    // This is a fixed TabRow with equal-width tabs and no scrolling, so all the titles must fit
    // across the row at once. Otherwise it matches the scrollable variant above.
    TabRow(
        selectedTabIndex = pagerState.currentPage,
        backgroundColor = mBackgroundColor,
        modifier = modifier.fillMaxWidth(),
        indicator = { tabPositions: List<TabPosition> ->
            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 3.5.dp)
                    .pagerTabIndicatorOffset(pagerState, tabPositions),
                contentAlignment = Alignment.Center
            ) {
                // This indicator matches the scrollable variant's bar: 30x2dp, centred within the
                // width of the selected tab.
                Box(
                    modifier = Modifier
                        .width(30.dp)
                        .height(2.dp)
                        .clip(RoundedCornerShape(1.dp))
                        .background(selectedColor)
                )
            }
        },
        divider = {},
        tabs = {
            tabItems.forEachIndexed { index, title ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = {
                        coroutineScope.launch {
                            pagerState.animateScrollToPage(index)
                        }
                    },
                    text = {
                        Text(
                            text = title,
                            style = TextStyle(
                                color = if (pagerState.currentPage == index) {
                                    color02
                                } else {
                                    color09
                                },
                                fontSize = 16.sp,
                                fontWeight = if (pagerState.currentPage == index) {
                                    FontWeight.Bold
                                } else {
                                    FontWeight.Normal
                                }
                            )
                        )
                    }
                )
            }
        }
    )
}

/**
 * 可以用指示的选项卡
 */
@Composable
fun HomeCustomPagerScrollableTabLayout(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    selectedColor: Color,
    backgroundColor: Color = Color.White,
    tabs: @Composable () -> Unit
) {
    // The caller supplies the tab composables, so the caller handles click handling, text styling
    // and keeping the tab count in step with the pager's pages. tabPositions comes from those tabs
    // and is indexed by currentPage. edgePadding of 0dp puts the first tab flush with the row's
    // start.
    ScrollableTabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = modifier.fillMaxWidth(),
        backgroundColor = backgroundColor,
        edgePadding = 0.dp,
        indicator = @Composable { tabPositions ->
            Box(
                Modifier
                    .fillMaxWidth()
                    .pagerTabIndicatorOffset(pagerState, tabPositions),
                contentAlignment = Alignment.Center
            ) {
                // The corner radius of 117dp is far more than half the 4dp height, so the
                // 24dp-wide bar is drawn with fully rounded ends.
                Box(
                    modifier = Modifier
                        .width(24.dp)
                        .height(4.dp)
                        .clip(RoundedCornerShape(117.dp))
                        .background(selectedColor)
                )
            }
        },
        divider = {},
        tabs = tabs
    )
}

/**
 * 不带指示器的选项卡
 */
@Composable
fun NoIndicatorTabLayout(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.White,
    tabs: @Composable () -> Unit
) {
    // With an empty indicator, only the caller's tab content can show which tab is selected.
    // selectedTabIndex still makes the row scroll the current page's tab into view.
    ScrollableTabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = modifier.fillMaxWidth(),
        backgroundColor = backgroundColor,
        edgePadding = 0.dp,
        indicator = @Composable { },
        divider = {},
        tabs = tabs
    )
}
