/*
 * Adapts an accompanist PagerState to PagerInfo and reads the page and offset from the state on
 * every access.
 */
package app.pager

import com.google.accompanist.pager.PagerState

class PagerStateInfo(val state: PagerState) : PagerInfo {
    override val currentPage: Int get() = state.currentPage
    override val currentPageOffset: Float get() = state.currentPageOffset
}
