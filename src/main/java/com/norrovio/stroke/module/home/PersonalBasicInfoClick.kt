package com.norrovio.stroke.module.home

import router.RouteNavigator

/**
 * Opens the same route as the button in PersonalStudioTipItem.
 */
private object PersonalBasicInfoClick : () -> Unit {
    override fun invoke() {
        RouteNavigator.navigate("/account/PersonalBasicInfoActivity")
    }
}
