/*
 * Fetches the doctor's income details through baseRetrofit, unlike the department loader, which
 * builds a client per call.
 */
package com.norrovio.stroke.module.account

import app.api.DoctorApi
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.baseRetrofit
import com.norrovio.stroke.module.myself.settings.entity.IncomeBillInfoEntity

suspend fun fetchIncomeBillInfo(): BaseResponse<IncomeBillInfoEntity> =
    baseRetrofit
        .create(
            DoctorApi::class.java
        ).getDoctorIncomeDetails()
