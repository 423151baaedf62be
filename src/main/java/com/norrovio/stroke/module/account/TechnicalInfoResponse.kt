/*
 * Fetches the dictionary list through DoctorApi's getDictionaryList and returns the raw typed
 * response. Any exception from the request propagates to the caller.
 */
package com.norrovio.stroke.module.account

import app.api.DoctorApi
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.buildRetrofit
import com.norrovio.stroke.module.account.entity.BaseTechnicalData
import config.AppContext as NetworkConfig

internal suspend fun fetchTechnicalInfo(): BaseResponse<BaseTechnicalData> {
    return buildRetrofit(NetworkConfig.get())
        .create(DoctorApi::class.java)
        .getDictionaryList()

}
