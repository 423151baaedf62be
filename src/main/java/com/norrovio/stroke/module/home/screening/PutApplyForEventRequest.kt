package com.norrovio.stroke.module.home.screening

import com.google.gson.Gson
import com.blankj.utilcode.util.NetworkUtils
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.buildRetrofit
import com.dalbebex.comm.network.exception.NetException
import com.dalbebex.comm.network.result.ResultIntercept
import com.norrovio.stroke.entity.EventScreeningEntity
import j7.AppContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import l7.RequestUtils
import okhttp3.RequestBody
import p7.NetErrorCodes
import q7.ApiResult

internal suspend fun CoroutineScope.putApplyForEventRequest(
    entity: EventScreeningEntity,
    viewModel: ScreeningViewModel
) {
    val deferred = async {
        val service =
            AppContext.baseUrl().buildRetrofit().create(ScreeningViewModel.ScreeningApi::class.java)
        val requestBody: RequestBody = RequestUtils.requestBody(entity)
        service.updateApply(requestBody)
    }
    val retrofitResult: ApiResult<BaseResponse<Any>> = try {
        val response = deferred.await()
        // The response is re-parsed as a ResultIntercept to read its code and message for any
        // payload type. A null result throws at the !! inside the try and is mapped by the else
        // branch.
        val resultIntercept: ResultIntercept = Gson().fromJson(
            Gson().toJson(response), ResultIntercept::class.java
        )!!
        // An invalid code is thrown as a NetException so the server's code and message reach the
        // failure path.
        if (resultIntercept.isCodeInvalid()) throw NetException(
            resultIntercept.getCode(), resultIntercept.getMsg()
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
    val (response, exception) = retrofitResult
    // Only the success branch clears loading and publishes data.
    if (exception != null) {
        exception.composeException { _, _ -> }
    } else {
        viewModel.setLoading(false)
        viewModel.putApplyForEventLiveData.value =
            AsyncData.ofResponse().withData(response?.getData())
    }
}
