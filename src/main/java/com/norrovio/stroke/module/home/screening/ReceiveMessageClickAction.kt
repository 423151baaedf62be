/*
 * Opens the receive-message route for a result, with request code 1601. The screen is prefilled
 * with the user's name, phone and city name, the detailed address and the province, city and
 * district ids, all read from the view model.
 */
package com.norrovio.stroke.module.home.screening

import router.RouteNavigator

internal class ReceiveMessageClickAction(
    private val activity: ApplyForEventActivity
) : () -> Unit {
    override fun invoke() {
        // Every value is read when the row is tapped, so the screen opens with the view model's
        // current fields rather than those from the first composition.
        RouteNavigator.navigateForResult(
            activity,
            "/offlineScreening/ReceiveMessageActivity",
            mapOf(
                "name" to activity.viewModel.getUserNameValue(),
                "phone" to activity.viewModel.getUserPhoneValue(),
                "cityName" to activity.viewModel.getNameFilterValue(),
                // the hint text means no address has been entered yet
                "detailedAddress" to if ("请输入物料接收信息" == activity.viewModel.getAddress()) {
                    ""
                } else {
                    activity.viewModel.getAddress()
                },
                "provinceId" to activity.viewModel.getProvinceId(),
                "cityId" to activity.viewModel.getCityId(),
                "districtId" to activity.viewModel.getDistrictId()
            ),
            1601
        )
    }
}
