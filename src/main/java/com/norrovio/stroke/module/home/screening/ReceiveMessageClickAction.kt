package com.norrovio.stroke.module.home.screening

import router.RouteNavigator

/**
 * Opens the receiving-info screen prefilled with the stored receiver, city, region ids and
 * address.
 */
internal class ReceiveMessageClickAction(
    private val activity: ApplyForEventActivity
) : () -> Unit {
    override fun invoke() {
        // Started for a result with request code 1601.
        RouteNavigator.navigateForResult(
            activity,
            "/offlineScreening/ReceiveMessageActivity",
            mapOf(
                "name" to activity.viewModel.receiverName,
                "phone" to activity.viewModel.receiverPhone,
                "cityName" to activity.viewModel.cityName,
                // the hint text means no address has been entered yet
                "detailedAddress" to if ("请输入物料接收信息" == activity.viewModel.materialInfo) {
                    ""
                } else {
                    activity.viewModel.materialInfo
                },
                "provinceId" to activity.viewModel.provinceId,
                "cityId" to activity.viewModel.cityId,
                "districtId" to activity.viewModel.districtId
            ),
            1601
        )
    }
}
