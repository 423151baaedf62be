/*
 * Names the four display states a page can be in.
 */
package com.dalbebex.comm.weiget

enum class PageState {
    LOADING, EMPTY, ERROR, CONTENT
}
