package com.norrovio.stroke.widget

/**
 * 上拉加载更多的类型
 */
enum class LoadMoreState {
  hasMore, //加载更多
  noMore,//没有更多
  /**
   * Kept apart from noMore, so a failed load differs from reaching the end.
   */
  loadError //加载错误
}
