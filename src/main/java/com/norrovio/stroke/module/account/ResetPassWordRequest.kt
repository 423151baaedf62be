/*
 * Runs the password reset and turns its outcome into either a call to ResetPassWordErrorCallback
 * or an update of resetPWLiveData. The fetch runs in an async child, and its response is checked
 * through a Gson round trip. Every failure except cancellation is folded into an ApiResult failure
 * that holds a NetException.
 */
package com.norrovio.stroke.module.account

import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.network.exception.NetException
import com.dalbebex.comm.network.result.ResultIntercept
import neterror.NetErrorCode as ErrorCodes
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import netresult.ApiResult

suspend fun CoroutineScope.doResetPassWord(
    phone: String, passWord: String, model: AccountViewModel
) {
    val responseDeferred = async { fetchResetPassWordResponse(phone, passWord) }
    val result = try {
        val baseResponse = responseDeferred.await()
        // Re-read the response as a ResultIntercept to check its code
        val gson = Gson()
        // Writing the response to JSON and parsing it back exposes code and msg through
        // ResultIntercept. If parsing yields null, the !! throws, and the catch below turns that
        // into a failure.
        val intercept = gson.fromJson(Gson().toJson(baseResponse), ResultIntercept::class.java)!!
        if (intercept.isCodeInvalid()) {
            throw NetException(intercept.code, intercept.msg)
        }
        ApiResult.success(baseResponse)
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine still cancels instead of being reported as a
        // failed request.
        if (e is CancellationException) throw e
        e.printStackTrace()
        if (e is NetException) {
            ApiResult.failure(e)
        } else if (e is NetException) {
            ApiResult.failure(e)
        } else {
            // Any non-NetException becomes a NetException with an empty message. Its code is
            // chosen by NetworkUtils.isConnected().
            val code = if (NetworkUtils.isConnected()) {
                ErrorCodes.serverError()
            } else {
                ErrorCodes.noNetwork()
            }
            ApiResult.failure(NetException(code, ""))
        }
    }

    val response = result.getOrNull()
    val exception = result.exceptionOrNull()

    // On failure only ResetPassWordErrorCallback is invoked, and resetPWLiveData keeps its
    // previous value.
    if (exception != null) {
        exception.composeException(ResetPassWordErrorCallback)
    } else {
        // On success the response's Boolean data, which may be null, is set on resetPWLiveData, so
        // this must run on the main thread.
        val asyncData = AsyncData.ofResponse().withData(response?.data)
        model.resetPWLiveData.value = asyncData
    }
}
