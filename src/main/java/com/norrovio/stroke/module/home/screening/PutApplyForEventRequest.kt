/*
 * Sends an update to an existing event screening application through Retrofit's updateApply and
 * reports the result on putApplyForEventLiveData. The call is launched with async and awaited
 * immediately. Success, a rejected server code and thrown errors all become one ApiResult before
 * loading is switched off. Since LiveData.value is written directly, callers must invoke this from
 * a main-thread scope.
 */
package com.norrovio.stroke.module.home.screening

import com.google.gson.Gson
import com.blankj.utilcode.util.NetworkUtils
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.buildRetrofit
import com.dalbebex.comm.network.exception.NetException
import com.dalbebex.comm.network.result.ResultIntercept
import com.norrovio.stroke.entity.EventScreeningEntity
import config.AppContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import params.RequestParams as RequestUtils
import okhttp3.RequestBody
import neterror.NetErrorCode as NetErrorCodes
import netresult.ApiResult

internal suspend fun CoroutineScope.putApplyForEventRequest(
    entity: EventScreeningEntity,
    viewModel: ScreeningViewModel
) {
    val deferred = async {
        val service =
            buildRetrofit(AppContext.baseUrl()).create(ScreeningViewModel.ScreeningApi::class.java)
        val requestBody: RequestBody = RequestUtils.requestBody(entity)
        service.updateApply(requestBody)
    }
    val retrofitResult: ApiResult<BaseResponse<Any>> = try {
        val response = deferred.await()
        // Serializing the response and parsing it as ResultIntercept exposes code and msg; if
        // parsing yields null, the !! throws and the catch treats it as a non-network error.
        val resultIntercept: ResultIntercept = Gson().fromJson(
            Gson().toJson(response), ResultIntercept::class.java
        )!!
        // Wrapping the server code and msg in NetException lets the catch forward them as-is.
        if (resultIntercept.isCodeInvalid()) throw NetException(
            resultIntercept.code, resultIntercept.msg
        )
        ApiResult.success(response)
    } catch (e: Exception) {
        e.printStackTrace()
        when (e) {
            is NetException -> ApiResult.failure(e)
            // Non-network failures get a code depending on the current connectivity
            else -> ApiResult.failure(
                NetException(
                    if (NetworkUtils.isConnected()) NetErrorCodes.requestErrorCode() else NetErrorCodes.networkErrorCode(),
                    ""
                )
            )
        }
    }
    val response = retrofitResult.data
    val exception = retrofitResult.exception
    // Both branches clear loading and publish a result; a failure publishes ERROR with the exception.
    if (exception != null) {
        exception.composeException { _, _ -> }
        viewModel.setLoading(false)
        // Observers get ERROR holding the NetException; the write must happen on the main thread.
        viewModel.putApplyForEventLiveData.value = AsyncData.ERROR.withData(exception)
    } else {
        viewModel.setLoading(false)
        viewModel.putApplyForEventLiveData.value =
            AsyncData.ofResponse().withData(response?.data)
    }
}
