/*
 * Read-only view of a pager's current page and its offset within that page.
 */
package app.pager

import androidx.compose.runtime.Stable

@Stable
interface PagerInfo {
    val currentPage: Int
    val currentPageOffset: Float
}
