/*
 * Fetches income details through a DoctorApi proxy created from baseRetrofit and returns the raw
 * BaseResponse; exceptions from the call reach the caller unchanged.
 */
package com.norrovio.stroke.module.myself

import api.DoctorApi
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.baseRetrofit
import com.norrovio.stroke.module.myself.settings.entity.IncomeBillInfoEntity

internal suspend fun fetchIncomeBillInfoResponse(): BaseResponse<IncomeBillInfoEntity> {
    val api = baseRetrofit.create(DoctorApi::class.java)
    return api.getIncomeDetails()
}
