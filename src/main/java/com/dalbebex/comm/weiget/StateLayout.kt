/*
 * Picks what a screen shows from a PageStateData: ComposeStateLayout switches on its state and
 * either composes the content lambda or hands a loading, empty or error slot a StateLayoutData
 * that pairs the page state with the retry callback. The default slots read an optional StateData
 * from pageStateData.data for icon, title, subtitle and action text. toPageStateData fills in a
 * default title and icon for ERROR and EMPTY, so the default empty and error layouts have
 * something to render. A retry travels only from the error layout's action text back to onRetry.
 */
package com.dalbebex.comm.weiget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.AppColors

import com.dalbebex.comm.R
import com.dalbebex.comm.exts.clickWithNoIndicator

import state.PageStateData
import state.StateData
import state.StateLayoutData

/**
 * 通用状态布局
 * @param pageStateData 页面状态数据
 */
@Composable
fun ComposeStateLayout(
    modifier: Modifier = Modifier,
    pageStateData: PageStateData,
    onRetry: (PageStateData) -> Unit = {},
    loading: @Composable (StateLayoutData) -> Unit = {
        DefaultLoadingLayout(it)
    },
    empty: @Composable (StateLayoutData) -> Unit = {
        DefaultEmptyLayout(it)
    },
    error: @Composable (StateLayoutData) -> Unit = {
        DefaultErrorLayout(it)
    },
    content: @Composable () -> Unit = {},
) {
    // Rebuilt on every recomposition; slots get the page state and onRetry together, so a custom
    // slot can trigger the same retry.
    val stateLayoutData = StateLayoutData(pageStateData, onRetry)
    Box(
        modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Only the matching branch is composed, so content leaves composition while any other
        // state is shown and loses the state it remembered.
        when (pageStateData.state) {
            PageState.LOADING -> {
                loading(stateLayoutData)
            }

            PageState.EMPTY -> {
                empty(stateLayoutData)
            }

            PageState.ERROR -> {
                error(stateLayoutData)
            }

            PageState.CONTENT -> {
                content()
            }
        }
    }
}

/**
 * 空视图
 */
@Composable
fun DefaultEmptyLayout(stateLayoutData: StateLayoutData) {
    // Safe cast: if data is null or not a StateData, nothing is drawn at all. An EMPTY state built
    // through toPageStateData always carries a StateData.
    val stateData = stateLayoutData.pageStateData.data as? StateData
    stateData?.let {
        Box(
            Modifier
                .fillMaxSize()
        ) {
            Column(Modifier.fillMaxSize().padding(horizontal = 76.5.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                // Without an icon, the 36dp spacer below still comes first, so the text sits
                // slightly lower than centre.
                if (stateData.icon != null) {
                    Image(
                        painter = painterResource(id = stateData.icon), "空布局图片", Modifier.width(165.dp).height(130.dp)
                    )
                }

                Spacer(Modifier.height(36.dp))

                // This fallback differs from the "暂无数据" default that toPageStateData sets. It only
                // appears when a StateData with a null title is placed in the data directly.
                Text(
                    text = stateData.title ?: "没有数据",
                    modifier = Modifier.padding(vertical = 5.dp),
                    style = TextStyle(color = AppColors.color02, fontSize = 16.sp, fontWeight = FontWeight.Bold),
                    textAlign = TextAlign.Center
                )

                // A missing subtitle still renders an empty Text that keeps its 10dp of vertical
                // padding.
                Text(
                    text = stateData.subTitle ?: "",
                    modifier = Modifier.padding(vertical = 5.dp),
                    style = TextStyle(color = AppColors.color09, fontSize = 13.sp),
                    textAlign = TextAlign.Center
                )

            }
        }
    }
}

/**
 * 错误布局
 * @param stateLayoutData 状态布局数据
 */
@Composable
fun DefaultErrorLayout(stateLayoutData: StateLayoutData) {
    val pageStateData = stateLayoutData.pageStateData
    // Same rule as the empty layout: without a StateData in data, the error screen shows nothing
    // and offers no retry.
    val data = pageStateData.data as? StateData
    data?.let {
        Box(
            Modifier
                .fillMaxSize()
        ) {
            Column(
                Modifier
                    .wrapContentSize()
                    .align(Alignment.Center),
                Arrangement.Top,
                Alignment.CenterHorizontally
            ) {
                // For ERROR states built by toPageStateData, icon is never null, because it
                // defaults to ic_no_data.
                Image(
                    painter = painterResource(id = it.icon ?: 0), "", Modifier.size(200.dp)
                )

                // The offset shifts the title 20dp up into the image's 200dp box without changing
                // the measured layout size.
                Text(
                    text = it.title ?: "",
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 0.dp)
                        .offset(0.dp, y = -(20).dp),
                    style = MaterialTheme.typography.body1
                )

                // Modifier order matters here. Outer padding comes first, then a fixed 100dp
                // width, then a clip and a blue background over that width. The inner 10dp
                // vertical padding lies inside the blue fill, so the button is the text height
                // plus 20dp.
                Text(
                    text = it.action ?: "",
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 0.dp)
                        .width(100.dp)
                        .wrapContentHeight()
                        .clip(RoundedCornerShape(10.dp))
                        .background(Color.Blue)
                        .padding(horizontal = 0.dp, vertical = 10.dp)
                        .clickWithNoIndicator {
                            // Passes back the same PageStateData that was rendered, so the caller
                            // knows which state and data it is retrying.
                            stateLayoutData.onRetry(pageStateData)
                        },
                    color = Color.White,
                    style = MaterialTheme.typography.body1,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * 默认的载入父布局
 */
@Composable
fun DefaultLoadingLayout(stateLayoutData: StateLayoutData) {
    val pageStateData = stateLayoutData.pageStateData
    // Unlike empty and error, the spinner always shows. The title below it appears only when data
    // is a StateData, and toPageStateData leaves LOADING data exactly as given.
    Box(
        Modifier
            .background(AppColors.color01) // 根据页面背景色
            .fillMaxSize()
    ) {
        Column(
            Modifier
                .wrapContentSize()
                .align(Alignment.Center),
            Arrangement.Top,
            Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator()

            (pageStateData.data as? StateData)?.let {
                Text(text = it.title ?: "", modifier = Modifier.padding(16.dp), style = MaterialTheme.typography.body1)
            }
        }
    }
}

/**
 * 默认状态布局
 * @param pageStateData 页面状态数据
 */
@Composable
fun DefaultStateLayout(
    modifier: Modifier = Modifier,
    pageStateData: PageStateData,
    onRetry: (PageStateData) -> Unit = {},
    loading: @Composable (StateLayoutData) -> Unit = {
        DefaultLoadingLayout(it)
    },
    empty: @Composable (StateLayoutData) -> Unit = {
        DefaultEmptyLayout(it)
    },
    error: @Composable (StateLayoutData) -> Unit = {
        DefaultErrorLayout(it)
    },
    content: @Composable () -> Unit = {},
) {
    // Each slot is wrapped in a new lambda that just calls it, so the result equals calling
    // ComposeStateLayout with the same arguments.
    ComposeStateLayout(modifier, pageStateData, onRetry, { loading(it) }, { empty(it) }, { error(it) }, content)
}

/**
 * 获取状态数据
 * @receiver PageState
 * @param stateData StateData? title,icon,action,subTitle
 * @return PageStateData
 */
fun PageState.toPageStateData(stateData: StateData? = null): PageStateData {
    // CONTENT and LOADING pass stateData through unchanged, and it may be null. ERROR and EMPTY
    // always return a fresh StateData.
    when (this) {
        PageState.CONTENT -> {
            return PageStateData(this, stateData)
        }

        PageState.ERROR -> {
            // Fields are merged one at a time. ERROR.toPageStateData() yields title "网络错误", icon
            // ic_no_data, action "重试" and subTitle null. A StateData with only a title keeps the
            // default icon and action.
            return PageStateData(
                this, StateData(
                    stateData?.title ?: "网络错误",
                    stateData?.icon ?: R.drawable.ic_no_data,
                    stateData?.action ?: "重试",
                    stateData?.subTitle
                )
            )
        }

        PageState.EMPTY -> {
            // Action stays null unless the caller supplies one. DefaultEmptyLayout never shows an
            // action, so a retry button needs a custom empty slot.
            return PageStateData(
                this, StateData(
                    stateData?.title ?: "暂无数据",
                    stateData?.icon ?: R.drawable.ic_no_data,
                    stateData?.action ?: null,
                    stateData?.subTitle
                )
            )
        }

        PageState.LOADING -> {
            return PageStateData(this, stateData)
        }
    }
}

/**
 * state with the title and picture its state view shows; see toPageStateData.
 */
fun pageStateOf(state: PageState, stateData: StateData? = null): PageStateData = state.toPageStateData(stateData)
