/*
 * Holds fixed composable blocks for the home page as properties of a single object, so each block
 * is created once and shared. Every non-empty block reads the shared homeViewModel with !!, so it
 * must be assigned before any block composes, or a NullPointerException is thrown. Text blocks
 * render message counts for row slots, one box block wraps a count in a badge, and two grid-item
 * blocks show banner carousels.
 */
package com.norrovio.stroke.module.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Badge
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import com.norrovio.stroke.utils.WxUtils
import com.norrovio.stroke.widget.composeBanner.BannerPager
import router.RouteNavigator
import banner.BannerStyle

object ComposableSingletonsHomePageKt {
    val `lambda-1`: @Composable (RowScope.() -> Unit) = {
    }

    val `lambda-2`: @Composable (RowScope.() -> Unit) = {
        val model = homeViewModel!!
        Text(
            text = model.teamMessageCount.toString(),
            style = TextStyle(
                color = AppColors.color01,
                fontSize = 10.sp
            )
        )
    }

    /**
     * This is the badge content that lambda-4 uses. A null count would print as the text null, but
     * lambda-4 shows the badge only when the count is above zero.
     */
    val `lambda-3`: @Composable (RowScope.() -> Unit) = {
        val model = homeViewModel!!
        Text(
            text = model.messageCount.messageCenterCount.toString(),
            style = TextStyle(
                color = AppColors.color01,
                fontSize = 10.sp
            )
        )
    }

    /**
     * The elvis operator binds before the comparison, so the check reads (len ?: 0) > 0. A null or
     * zero count hides the badge, and a count of 3 shows lambda-3's text "3" moved 8dp down.
     */
    val `lambda-4`: @Composable (BoxScope.() -> Unit) = {
        val model = homeViewModel!!
        val len = model.messageCount.messageCenterCount
        if (len ?: 0 > 0) {
            Badge(
                modifier = Modifier.offset(y = 8.dp),
                contentColor = AppColors.color60,
                content = `lambda-3`
            )
        }
    }

    /**
     * Shows the main banner carousel in a grid cell, 14dp below the item above and at full width.
     * Auto-play turns on only with two or more banners.
     */
    val `lambda-5`: @Composable (LazyGridItemScope.() -> Unit) = {
        val modifier = Modifier
            .padding(top = 14.dp)
            .fillMaxWidth()
            .background(color = AppColors.color03)
        val model = homeViewModel!!
        BannerPager(
            modifier = modifier,
            banners = model.banners,
            bannerStyle = BannerStyle(112.dp, 0.dp),
            autoPlay = homeViewModel!!.banners.size > 1,
            onClickItem = { item ->
                when (item.jumpPlatform) {
                    // A jumpPlatform of 1 launches a mini program through WxUtils, and the item's
                    // jumpPath is not passed to it.
                    1 -> {
                        WxUtils.launchMiniProgram()
                    }
                    // A jumpPlatform of 3 opens the web view route with jumpPath as its url
                    // parameter. Any other value makes the tap do nothing.
                    3 -> {
                        RouteNavigator.navigate(
                            path = "/webview/webview",
                            params = mapOf("url" to item.jumpPath)
                        )
                    }
                }
            }
        )
    }

    /**
     * Like lambda-3, a null count here prints as the text null.
     */
    val `lambda-6`: @Composable (RowScope.() -> Unit) = {
        val model = homeViewModel!!
        Text(
            text = model.messageCount.individualFollowUpCount.toString(),
            style = TextStyle(
                color = AppColors.color01,
                fontSize = 10.sp
            )
        )
    }

    /**
     * lambda-7 through lambda-11 compose nothing, so a slot given one of them stays empty.
     */
    val `lambda-7`: @Composable (RowScope.() -> Unit) = {
    }

    val `lambda-8`: @Composable (RowScope.() -> Unit) = {
    }

    val `lambda-9`: @Composable (RowScope.() -> Unit) = {
    }

    val `lambda-10`: @Composable () -> Unit = {
    }

    val `lambda-11`: @Composable (LazyGridItemScope.() -> Unit) = {
    }

    /**
     * Uses the same layout and auto-play rule as lambda-5 but reads secondaryBanners, and taps on
     * these banners are ignored.
     */
    val `lambda-12`: @Composable (LazyGridItemScope.() -> Unit) = {
        val modifier = Modifier
            .padding(top = 14.dp)
            .fillMaxWidth()
            .background(color = AppColors.color03)
        val model = homeViewModel!!
        BannerPager(
            modifier = modifier,
            banners = model.secondaryBanners,
            bannerStyle = BannerStyle(112.dp,0.dp),
            autoPlay = homeViewModel!!.secondaryBanners.size > 1,
            onClickItem = { }
        )
    }
}
