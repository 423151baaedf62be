/*
 * Uploads a doctor's certificates, expertise, id and introduction, then publishes the outcome.
 * Inside an async child of the given scope, it builds a DoctorApi through Retrofit, maps the
 * UserEntity into an UploadDoctorInfoRequestEntity, serializes it with requestBody and calls
 * submitCert. The awaited response is read back through Gson as a ResultIntercept, and an invalid
 * code is thrown as a NetException. Any caught exception becomes an ApiResult failure, which goes
 * to composeException with true as its second argument. A success sets uploadDoctorInfoLiveData
 * with the response's data.
 */
package com.norrovio.stroke.module.account

import app.api.DoctorApi
import config.AppContext
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.dalbebex.comm.entity.UserEntity
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.buildRetrofit
import com.dalbebex.comm.network.exception.NetException
import com.dalbebex.comm.network.result.ResultIntercept
import com.norrovio.stroke.module.account.entity.UploadDoctorInfoRequestEntity
import params.RequestParams.requestBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import neterror.NetErrorCode
import netresult.ApiResult

internal suspend fun AccountViewModel.doUploadDoctorInfo(scope: CoroutineScope, entity: UserEntity?) {
    val responseDeferred = scope.async {
        val doctorApi = buildRetrofit(AppContext.get()).create(DoctorApi::class.java)
        // A null entity still yields a request: the certificate list falls back to an empty
        // ArrayList and the other three fields are null.
        val param = UploadDoctorInfoRequestEntity(
            entity?.doctorCertList ?: ArrayList(),
            entity?.expertise,
            entity?.id,
            entity?.introduction
        )
        val body = requestBody(param)
        doctorApi.submitCert(body)
    }
    val apiResult: ApiResult<BaseResponse<Any>> = try {
        val result = responseDeferred.await()
        // The response code is checked again through the JSON form of the response
        val gson = Gson()
        val json = Gson().toJson(result)
        val intercept = gson.fromJson(json, ResultIntercept::class.java)!!
        if (intercept.isCodeInvalid()) {
            throw NetException(intercept.code, intercept.msg)
        }
        ApiResult.success(result)
    } catch (e: Exception) {
        e.printStackTrace()
        if (e is NetException) {
            ApiResult.failure(e)
        } else if (e is NetException) {
            ApiResult.failure(e)
        } else {
            // Any other exception becomes a NetException with an empty message. Its code is the
            // unknown error when the device is connected and the network error otherwise.
            ApiResult.failure(
                NetException(
                    if (NetworkUtils.isConnected()) NetErrorCode.unknownError() else NetErrorCode.networkError(),
                    ""
                )
            )
        }
    }
    val response = apiResult.data
    val exception = apiResult.exception
    if (exception != null) {
        exception.composeException({ code, msg -> }, true)
    } else {
        uploadDoctorInfoLiveData.setValue(AsyncData.ofResponse().withData(response?.data))
    }
}
