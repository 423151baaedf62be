/*
 * Fetches one page of system messages through DoctorApi.getSysMessages. A SystemMessageParamsBlock
 * fills a fresh params map. Because the target type is Map, the when selects IdentityTransformer,
 * and that map becomes the request parameters.
 */
package com.norrovio.stroke.module.myself

import api.DoctorApi
import com.dalbebex.comm.network.IdentityTransformer
import com.dalbebex.comm.network.RequestBodyTransformer
import com.dalbebex.comm.network.ToJsonThenEncodeTransformer
import com.dalbebex.comm.network.bean.BaseDataList
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.baseRetrofit
import com.norrovio.stroke.module.myself.settings.entity.SysMsgEntity
import params.RequestParams
import api.RequestParamsTransformer
import okhttp3.RequestBody

internal suspend fun systemMessageResponseDeferred(
    page: Int,
    limit: Int
): BaseResponse<BaseDataList<SysMsgEntity>> {
    val api: DoctorApi = baseRetrofit.create(DoctorApi::class.java)
    val params: (MutableMap<String, Any>) -> Unit = SystemMessageParamsBlock(page, limit)
    // Fixed to Map, so only the third branch below matches; any type with no branch reaches the
    // else, which throws a NullPointerException.
    val paramsType: Class<*> = Map::class.java
    // Pick the transformer that turns the params map into the request type
    val transformer = when {
        paramsType == String::class.java -> ToJsonThenEncodeTransformer
        paramsType == RequestBody::class.java -> RequestBodyTransformer
        paramsType == Map::class.java -> IdentityTransformer
        else -> throw NullPointerException("please custom transformer for $paramsType type")
    } as RequestParamsTransformer<Map<String, Any>>
    val newParams = RequestParams.newParams()
    // The block must run before apply so that page, limit and the receiver fields are in the map
    // that is sent.
    params.invoke(newParams)
    val requestParams: Map<String, Any> = transformer.apply(newParams)
    return api.getSysMessages(requestParams)
}
