/*
 * Fetches the bank list through DoctorApi.getBankList with an empty request body. The params block
 * is EmptyParamsBlock and the target type is RequestBody, so the when selects
 * RequestBodyTransformer to turn the fresh params map into the body.
 */
package com.norrovio.stroke.module.myself

import api.DoctorApi
import com.dalbebex.comm.network.IdentityTransformer
import com.dalbebex.comm.network.RequestBodyTransformer
import com.dalbebex.comm.network.ToJsonThenEncodeTransformer
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.baseRetrofit
import com.norrovio.stroke.module.myself.settings.entity.BankEntity
import params.RequestParams
import api.RequestParamsTransformer
import okhttp3.RequestBody

internal suspend fun searchBankResponse(): BaseResponse<List<BankEntity>> {
    val api: DoctorApi = baseRetrofit.create(DoctorApi::class.java)
    val params: ((MutableMap<String, Any>) -> Unit)? = EmptyParamsBlock
    // The type is fixed to RequestBody, so only the second branch of the when below can match.
    val paramsType: Class<*> = RequestBody::class.java
    // Pick the transformer that turns the params map into the request body type
    val transformer = when {
        paramsType == String::class.java -> ToJsonThenEncodeTransformer
        paramsType == RequestBody::class.java -> RequestBodyTransformer
        paramsType == Map::class.java -> IdentityTransformer
        else -> throw NullPointerException("please custom transformer for $paramsType type")
    } as RequestParamsTransformer<RequestBody>
    val newParams = RequestParams.newParams()
    // The block is typed nullable and called with ?.; EmptyParamsBlock leaves the map as
    // RequestParams.newParams() returned it.
    params?.invoke(newParams)
    val requestParams: RequestBody = transformer.apply(newParams)
    return api.getBankList(requestParams)
}
