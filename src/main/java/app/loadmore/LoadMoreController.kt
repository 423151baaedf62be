/*
 * Holds two observable Compose values for paged loading: a busy flag and a LoadMoreState that
 * starts at hasMore. A caller marks loading with startLoading, clears it with stopLoading after
 * the fetch, and records the outcome with updateNoMore or showLoadError. Composables that read
 * either value recompose when it changes.
 */
package app.loadmore

import androidx.compose.runtime.mutableStateOf

import com.norrovio.stroke.widget.LoadMoreState

class LoadMoreController {
    @JvmField
    val loading = mutableStateOf(false)

    /**
     * 加载更多的全局状态控制
     *
     */
    @JvmField
    val loadMoreState = mutableStateOf(LoadMoreState.hasMore)

    fun showLoadError() {
        setLoadMoreState(LoadMoreState.loadError)
    }

    /**
     * True becomes noMore and false goes back to hasMore, so a later page can reopen loading.
     */
    fun updateNoMore(noMore: Boolean) {
        setLoadMoreState(if (noMore) LoadMoreState.noMore else LoadMoreState.hasMore)
    }

    fun stopLoading() {
        setLoading(false)
    }

    fun getLoadMoreState(): LoadMoreState = loadMoreState.value

    fun isLoading(): Boolean = loading.value

    fun setLoadMoreState(state: LoadMoreState) {
        loadMoreState.value = state
    }

    fun setLoading(loadingNow: Boolean) {
        loading.value = loadingNow
    }

    fun startLoading() {
        /**
         * 开始加载更多的时候，加载状态重置为初始状态
         */
        setLoading(true)
        setLoadMoreState(LoadMoreState.hasMore)
    }
}
