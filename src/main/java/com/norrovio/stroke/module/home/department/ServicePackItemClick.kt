/*
 * Opens the webview route for one service pack, passing as its url argument the address UrlConfig
 * builds from the pack's id as text.
 */
package com.norrovio.stroke.module.home.department

import com.norrovio.stroke.module.account.entity.ServicePackEntity
import config.UrlConfig
import router.RouteNavigator

internal class ServicePackItemClick(
    private val entity: ServicePackEntity,
) : () -> Unit {
    override fun invoke() {
        RouteNavigator.navigate(
            "/webview/webview",
            "url",
            UrlConfig.servicePackUrl(entity.id.toString()),
        )
    }
}
