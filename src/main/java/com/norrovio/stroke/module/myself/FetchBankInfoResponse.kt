/*
 * Builds a request body with no parameters and sends it to DoctorApi.getDoctorById, returning the
 * parsed BaseResponse<BankInfoEntity>; call failures propagate to the caller.
 */
package com.norrovio.stroke.module.myself

import api.DoctorApi
import com.dalbebex.comm.network.IdentityTransformer
import com.dalbebex.comm.network.RequestBodyTransformer
import com.dalbebex.comm.network.ToJsonThenEncodeTransformer
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.baseRetrofit
import com.norrovio.stroke.module.myself.settings.entity.BankInfoEntity
import params.RequestParams
import okhttp3.RequestBody

internal suspend fun fetchBankInfoResponse(): BaseResponse<BankInfoEntity> {
    val api = baseRetrofit.create(DoctorApi::class.java)
    // The subject is always RequestBody's KClass, so this when selects RequestBodyTransformer, and
    // getOrThrow rethrows anything thrown while choosing.
    val transformer = runCatching {
        when( RequestBody::class.java.kotlin) {
            String::class -> {
                ToJsonThenEncodeTransformer
            }
            RequestBody::class -> {
                RequestBodyTransformer
            }
            Map::class -> {
                IdentityTransformer
            }
            else -> {
                null
            }
        }?: throw NullPointerException("please custom transformer for ${RequestBody::class.java} type")
    }.getOrThrow()

    // The transformer receives an empty RequestParams, and its result is cast to RequestBody,
    // which throws ClassCastException for any other type.
    return RequestParams.newParams().apply {
    }.let {
        transformer.apply(it) as RequestBody
    }.let {
        api.getDoctorById(it)
    }
}
