/*
 * Sends the given order id to DoctorApi.getConsultRecord with a fixed first argument of "1",
 * returning the parsed BaseResponse<IncomeOrderEntity>.
 */
package com.norrovio.stroke.module.myself

import api.DoctorApi
import com.dalbebex.comm.network.IdentityTransformer
import com.dalbebex.comm.network.RequestBodyTransformer
import com.dalbebex.comm.network.ToJsonThenEncodeTransformer
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.baseRetrofit
import com.norrovio.stroke.module.myself.settings.entity.IncomeOrderEntity
import params.RequestParams
import okhttp3.RequestBody

internal suspend fun fetchIncomeOrderResponse(
    orderId: String
): BaseResponse<IncomeOrderEntity> {
    val api = baseRetrofit.create(DoctorApi::class.java)
    // The subject is RequestBody's Java class, so the RequestBody branch matches and
    // RequestBodyTransformer is used; getOrThrow rethrows anything thrown while choosing.
    val transformer = runCatching {
        when (RequestBody::class.java) {
            String::class.java -> {
                ToJsonThenEncodeTransformer
            }
            RequestBody::class.java -> {
                RequestBodyTransformer
            }
            Map::class.java -> {
                IdentityTransformer
            }
            else -> {
                null
            }
        } ?: throw NullPointerException("please custom transformer for ${RequestBody::class.java} type")
    }.getOrThrow()
    // The order id is stored under the key "id"; the transformer's output is cast to RequestBody,
    // and the cast throws ClassCastException for any other type.
    return RequestParams.newParams().apply {
        this["id"] = orderId
    }.let {
        transformer.apply(it) as RequestBody
    }.let {
        api.getConsultRecord("1", it)
    }
}
