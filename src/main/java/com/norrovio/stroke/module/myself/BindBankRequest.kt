package com.norrovio.stroke.module.myself

import api.DoctorApi
import com.dalbebex.comm.network.getBaseRetrofit
import com.norrovio.stroke.module.myself.settings.entity.BankInfoPostEntity
import request.RequestParams

/**
 * The whole entity is passed to RequestParams.requestBody rather than going through a
 * param-builder lambda.
 */
internal suspend fun requestBindBank(entity: BankInfoPostEntity) =
    getBaseRetrofit().create(DoctorApi::class.java)
        .updateBank(
            RequestParams.requestBody(entity)
        )
