/*
 * Keeps one shared composable lambda for lazy-list items that shows the next-page loading item
 * with an empty Modifier.
 */
package com.norrovio.stroke.utils

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dalbebex.comm.weiget.loadingNextPageItem

internal object ComposableSingletons {
  val lambda_1: @Composable LazyItemScope.() -> Unit = {
      loadingNextPageItem(Modifier)
  }
}
