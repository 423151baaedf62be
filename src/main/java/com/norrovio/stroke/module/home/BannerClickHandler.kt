/*
 * Picks an action from the tapped banner's jumpPlatform: 1 calls WxUtils.launchMiniProgram without
 * passing any banner data, 3 opens the /webview/webview route with jumpPath as its url, and any
 * other value returns without acting.
 */
package com.norrovio.stroke.module.home

import com.norrovio.stroke.entity.BannerEntity
import com.norrovio.stroke.utils.WxUtils
import router.RouteNavigator

internal val BannerClickHandler: (BannerEntity) -> Unit = clickAction@{ clickedItem ->
    when (clickedItem.jumpPlatform) {
        1 -> {
            WxUtils.launchMiniProgram()
        }

        3 -> {
            //跳转指定的H5链接
            RouteNavigator.navigate(
                "/webview/webview",
                mapOf("url" to clickedItem.jumpPath)
            )
        }

        else -> return@clickAction
    }
}
