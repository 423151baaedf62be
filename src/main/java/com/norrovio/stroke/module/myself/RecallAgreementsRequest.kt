/*
 * Builds the recall-agreement request body from RecallAgreementsParams and posts it to
 * DoctorApi.recallAgreement with a fixed "1" first argument.
 */
package com.norrovio.stroke.module.myself

import api.DoctorApi
import com.dalbebex.comm.network.baseRetrofit
import com.dalbebex.comm.network.withRequestParams
import okhttp3.RequestBody

internal suspend fun fetchRecallAgreements(
    userType: Int,
    agreementTypeCode: String
) = baseRetrofit.create(DoctorApi::class.java)
    .recallAgreement("1", withRequestParams<RequestBody>(RecallAgreementsParams(userType, agreementTypeCode)))
