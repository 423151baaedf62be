package com.norrovio.stroke.module.account

import helper.AgreementHelper
import app.api.DoctorApi
import appenv.AppContext
import com.dalbebex.comm.network.IdentityTransformer
import com.dalbebex.comm.network.RequestBodyTransformer
import com.dalbebex.comm.network.ToJsonThenEncodeTransformer
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.buildRetrofit
import com.dalbebex.comm.user.UserControl
import okhttp3.RequestBody
import requestparams.RequestParams
import requestparams.RequestParamsTransformer

/**
 * 身份证校验请求
 */
suspend fun checkIdNumRequest(idNum: String, name: String): BaseResponse<Any> {

    val api = buildRetrofit(AppContext.get()).create(DoctorApi::class.java)
    // targetType is fixed to RequestBody, so the branch below always picks RequestBodyTransformer.
    val targetType: Class<*> = RequestBody::class.java
    @Suppress("UNCHECKED_CAST")
    val transform = when {
        String::class.java == targetType -> {
            ToJsonThenEncodeTransformer
        }
        RequestBody::class.java == targetType -> {
            RequestBodyTransformer
        }
        Map::class.java == targetType -> {
            IdentityTransformer
        }
        else -> {
            // Any other target type has no transformer and fails here.
            throw NullPointerException("please custom transformer for $targetType type")
        }
    } as RequestParamsTransformer<RequestBody>
    val jsonObject = RequestParams.newMap()
    jsonObject["idCard"] = idNum
    jsonObject["name"] = name
    // Account and doctor ids come from shared state, not from the caller.
    jsonObject["accountId"] = AgreementHelper.getAccountId()
    jsonObject["doctorId"] = UserControl.instance.userId
    return api.verifyIdCard(transform.apply(jsonObject))
}
