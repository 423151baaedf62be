/*
 * Fetches an event's configuration in a child coroutine and turns the response or any exception
 * into an ApiResult. It then either passes the error to a do-nothing handler or publishes the data
 * to the ScreeningViewModel.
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

internal suspend fun CoroutineScope.loadEventConfiguration(activityId: String, model: ScreeningViewModel) {
    val responseDeferred = async { fetchEventConfigurationResponse(activityId) }
    val result = try {
        val response = responseDeferred.await()
        // Round-trip the response through JSON to read its result code
        val resultIntercept = Gson().fromJson(Gson().toJson(response), ResultIntercept::class.java)!!
        // An invalid code is rethrown as a NetException, so the catch below treats server-reported
        // failures like transport ones.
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
    // Only the success path clears the loading flag; the error path just calls composeException.
    if (error != null) {
        error.composeException(EventConfigurationErrorHandler)
    } else {
        model.setLoading(false)
        // The LiveData is set even when data is null, but the model setter runs only for non-null
        // data.
        model.eventConfigurationLiveData.setValue(AsyncData.ofResponse().withData(response?.data))
        response?.data?.let {
            model.setEventConfigurationValue(it)
        }
    }
}
