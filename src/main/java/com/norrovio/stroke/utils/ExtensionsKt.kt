/*
 * Extension helpers: a ViewModel countdown that emits one number per second from a flow in
 * viewModelScope, and a LazyListScope builder that lays out paged items and then adds at most one
 * status item chosen from the refresh and append load states. The countdown's callbacks run in
 * order: start, next for each tick, then end.
 */
package com.norrovio.stroke.utils

import androidx.annotation.DrawableRes
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.dalbebex.comm.weiget.EmptyPage
import com.dalbebex.comm.weiget.errorMessage
import com.dalbebex.comm.weiget.loadingNextPageItem
import com.dalbebex.comm.weiget.pageLoader
import com.zettayotta.doctorcamp.R
import ui.common.ToastUtils2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun ViewModel.countDown(
    time: Int,
    start: CoroutineScope.() -> Unit,
    end: () -> Unit,
    next: (cnt: Int) -> Unit,
) {
    // Launched in viewModelScope, so the countdown is cancelled along with the ViewModel's scope.
    viewModelScope.launch {
        flow {
            (time downTo 0).forEach {
                // The delay comes before each emit, so time = 3 emits 3, 2, 1, 0, the first after
                // one second and the last after four.
                delay(1000)
                emit(it)
            }
        }.onStart {
            start(this@launch)
        }.onCompletion {
            // onCompletion sits upstream of catch, so end runs after a normal finish, an error or
            // a cancellation.
            end()
        }.catch {
            ToastUtils2.show(it.message ?: "倒计时错误")
        }.collect {
            next(it)
        }
    }
}

/**
 * 带加载的 itemsIndexed
 */
fun <T : Any> LazyListScope.itemsWithLoading(
    data: LazyPagingItems<T>,
    key: ((Int, T) -> Any)? = null,
    loadingModifier: Modifier? = null,
    text: String = "暂无数据",
    @DrawableRes emptyImageRes: Int? = R.drawable.ic_no_schedule,
    itemContent: @Composable LazyItemScope.(index: Int, value: T?) -> Unit,
) {
    items(
        count = data.itemCount,
        key = key?.let { k -> { index: Int -> data.peek(index)?.let { k(index, it) } ?: index } },
    ) { index -> itemContent(index, data[index]) }
    when {
        data.loadState.refresh is LoadState.Loading -> {
            //初始化加载
            item {
                // Without a loadingModifier, the loader fills the whole visible list area.
                pageLoader(loadingModifier ?: Modifier.fillParentMaxSize())
            }
        }

        data.loadState.refresh is LoadState.NotLoading && data.itemCount == 0 -> {
            //加载结束且无数据
            if (data.itemCount == 0) {
                item {
                    EmptyPage(loadingModifier ?: Modifier.fillParentMaxSize(), emptyImageRes, text)
                }
            }
        }

        // The refresh branches above match an initial load and a finished load with no data, so
        // append status is shown in every other case.
        data.loadState.append is LoadState.Loading -> {
            item { loadingNextPageItem() }
        }

        data.loadState.append is LoadState.Error -> {
            val error = data.loadState.append as LoadState.Error
            item {
                // A null message becomes an empty string; retry asks paging to repeat the failed
                // load.
                errorMessage(error.error.localizedMessage ?: "", Modifier, retry = {
                    data.retry()
                })
            }
        }
    }
}
