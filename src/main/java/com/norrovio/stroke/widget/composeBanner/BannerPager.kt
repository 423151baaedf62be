/*
 * Shows a horizontal pager of banner images, sized and rounded by BannerStyle. With autoPlay on
 * and more than one banner, a coroutine advances the page in an endless loop.
 */
package com.norrovio.stroke.widget.composeBanner

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import banner.BannerInfo
import banner.BannerStyle
import coil.compose.AsyncImage
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.delay

/**
 * Pages through the banners' images; with autoPlay it moves on every 3 seconds, and a tap hands
 * the item to onClickItem.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun <T : BannerInfo> BannerPager(
    modifier: Modifier = Modifier,
    banners: List<T>,
    bannerStyle: BannerStyle,
    autoPlay: Boolean = true,
    onClickItem: (T) -> Unit = {}
) {
    val pagerState = rememberPagerState()
    // The size check also keeps the modulo below from dividing by zero when banners is empty.
    if (autoPlay && banners.size > 1) {
        // Keyed on size, so a new banner count restarts the loop with the current divisor.
        LaunchedEffect(pagerState, banners.size) {
            while (true) {
                delay(3000)
                // animateScrollToPage suspends until the scroll ends, so each step takes 3 s plus
                // the animation. With 3 banners, page 2 goes to (2 + 1) % 3 = 0.
                pagerState.animateScrollToPage((pagerState.currentPage + 1) % banners.size)
            }
        }
    }
    HorizontalPager(count = banners.size, state = pagerState, modifier = modifier.height(bannerStyle.height)) { page ->
        val item = banners[page]
        // clip comes before clickable, so the touch ripple is cut to the same rounded corners as
        // the image.
        AsyncImage(
            model = item.getData(),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(bannerStyle.radius))
                .clickable { onClickItem(item) }
        )
    }
}
