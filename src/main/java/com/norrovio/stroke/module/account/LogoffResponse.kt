/*
 * Sends the account-cancellation request and returns the raw response without checking its
 * business code. The body carries the AgreementHelper id and the current user's id. The literal
 * "1" is passed as the first cancelAccount argument.
 */
package com.norrovio.stroke.module.account

import app.api.DoctorApi
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.buildRetrofit
import com.dalbebex.comm.network.withRequestParams
import com.dalbebex.comm.user.UserControl
import config.AppContext as NetworkConfig
import helper.AgreementHelper
import okhttp3.RequestBody

internal suspend fun fetchLogoff(): BaseResponse<Any> {
    return buildRetrofit(NetworkConfig.get())
        .create(DoctorApi::class.java)
        .cancelAccount(
            "1",
            params = withRequestParams<RequestBody> {
                put("id", AgreementHelper.id())
                put("userId", UserControl.instance.userId)
            }
        )

}
