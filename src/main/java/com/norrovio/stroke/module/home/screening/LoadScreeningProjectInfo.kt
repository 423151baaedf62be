/*
 * Requests screening project details by id and converts the outcome into an ApiResult. On success
 * it stores the details in the ScreeningViewModel's LiveData and the event-screening setter; an
 * error goes to a do-nothing handler.
 */
package com.norrovio.stroke.module.home.screening

import netresult.ApiResult
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.network.exception.NetException
import com.dalbebex.comm.network.result.ResultIntercept
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import neterror.NetErrorCode as NetErrorMessages

internal suspend fun CoroutineScope.loadScreeningProjectInfo(
    id: String,
    model: ScreeningViewModel
) {
    val responseDeferred = async { requestScreeningProjectInfo(id) }
    val result = try {
        val response = responseDeferred.await()
        // Round-trip the response through JSON to read its result code
        val resultIntercept = Gson().fromJson(Gson().toJson(response), ResultIntercept::class.java)!!
        // Invalid codes become NetExceptions thrown inside the try, so they exit through the same
        // catch as network errors.
        if (resultIntercept.isCodeInvalid()){
            throw NetException(resultIntercept.code, resultIntercept.msg)
        }
        ApiResult.success(response)
    } catch (e: Exception) {
        e.printStackTrace()
        if (e is NetException) {
            ApiResult.failure(e)
        } else if (e is NetException) {
            ApiResult.failure(e)
        } else ApiResult.failure(
            NetException(
                if (NetworkUtils.isConnected()) {
                    NetErrorMessages.unknownError()
                } else NetErrorMessages.noNetworkError(), ""
            )
        )
    }
    val response = result.data
    val error = result.error
    // Loading is cleared only on success.
    if (error != null) {
        error.composeException(ScreeningProjectErrorHandler)
    } else {
        model.setLoading(false)
        // The LiveData receives a value even if data is null. The model setter is called only when
        // data is present.
        model.screeningProjectLiveData.setValue(AsyncData.ofResponse().withData(response?.data))
        response?.data?.let {
            model.setEventScreeningValue(it)
        }
    }
}
