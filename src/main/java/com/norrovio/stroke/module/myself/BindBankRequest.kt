/*
 * Posts the given bank entity as a request body to DoctorApi.updateBank, returning whatever that
 * endpoint returns.
 */
package com.norrovio.stroke.module.myself

import api.DoctorApi
import com.dalbebex.comm.network.baseRetrofit
import com.norrovio.stroke.module.myself.settings.entity.BankInfoPostEntity
import params.RequestParams

internal suspend fun requestBindBank(entity: BankInfoPostEntity) =
    baseRetrofit.create(DoctorApi::class.java)
        .updateBank(
            RequestParams.requestBody(entity)
        )
