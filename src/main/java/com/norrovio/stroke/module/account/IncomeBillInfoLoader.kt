package com.norrovio.stroke.module.account

import app.api.DoctorApi
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.baseRetrofit
import com.norrovio.stroke.module.myself.settings.entity.IncomeBillInfoEntity

/**
 * Uses getBaseRetrofit instead of building one from ServerConfig.baseUrl like the others.
 */
private suspend fun getIncomeBillInfoResponse(): BaseResponse<IncomeBillInfoEntity> =
    baseRetrofit
        .create(
            DoctorApi::class.java
        ).getDoctorIncomeDetails()
