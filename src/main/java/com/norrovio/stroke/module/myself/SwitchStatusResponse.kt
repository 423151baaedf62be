/*
 * Creates a DoctorApi client from baseRetrofit and posts a body with the single allowMsgNotify
 * boolean to switchPushStatus, returning the raw BaseResponse for switchStatusRequest to check.
 */
package com.norrovio.stroke.module.myself

import api.DoctorApi
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.baseRetrofit
import com.dalbebex.comm.network.withRequestParams
import com.norrovio.stroke.module.myself.settings.entity.PushStatusEntity
import okhttp3.RequestBody

internal suspend fun switchStatusResponse(allowMsgNotify: Boolean): BaseResponse<PushStatusEntity> {
    return baseRetrofit.create(DoctorApi::class.java)
        .switchPushStatus(
            withRequestParams<RequestBody> {
                put("allowMsgNotify", allowMsgNotify)
            }
        )
}
