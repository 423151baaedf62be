/*
 * Submits the user's base info and publishes the outcome. The request runs in an async child of
 * the given scope and is awaited. The response is then read back through Gson as a
 * ResultIntercept, and an invalid code is thrown as a NetException. Exceptions other than
 * cancellation become an ApiResult failure, which is handed to composeException. A success sets
 * submitBaseInfoLiveData with the response's data.
 */
package com.norrovio.stroke.module.account

import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.dalbebex.comm.entity.UserEntity
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.exception.NetException
import com.dalbebex.comm.network.result.ResultIntercept
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.CancellationException
import neterror.NetErrorCode
import netresult.ApiResult

internal suspend fun AccountViewModel.doSubmitBaseInfo(scope: CoroutineScope, infoData: UserEntity?) {
    val responseDeferred = scope.async {
        submitBaseInfoResponse(infoData)
    }
    val apiResult: ApiResult<BaseResponse<*>> = try {
        val result = responseDeferred.await()
        // The response code is checked again through the JSON form of the response
        val gson = Gson()
        val json = Gson().toJson(result)
        // Reading the JSON back as a ResultIntercept exposes code and msg without relying on the
        // response's generic type.
        val intercept = gson.fromJson(json, ResultIntercept::class.java)!!
        if (intercept.isCodeInvalid()) {
            throw NetException(intercept.code, intercept.msg)
        }
        ApiResult.success(result)
    } catch (e: Exception) {
        // Cancellation is rethrown before logging, so a cancelled coroutine stops instead of being
        // reported as a failure.
        if (e is CancellationException) throw e
        e.printStackTrace()
        if (e is NetException) {
            ApiResult.failure(e)
        } else if (e is NetException) {
            ApiResult.failure(e)
        } else {
            // Any other exception becomes a NetException with an empty message. Its code is chosen
            // by NetworkUtils.isConnected().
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
        exception.composeException { code, msg -> }
    } else {
        submitBaseInfoLiveData.setValue(AsyncData.ofResponse().withData(response?.data))
    }
}
