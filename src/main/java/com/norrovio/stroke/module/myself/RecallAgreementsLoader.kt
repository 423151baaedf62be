/*
 * Calls the recall-agreement endpoint and reports the result to the view model. The response is
 * checked with ResultIntercept, and any exception becomes a failed ApiResult. A failure is passed
 * to RecallAgreementsErrorCallback; a success writes the response's String data to
 * recallAgreementsLiveData.
 */
package com.norrovio.stroke.module.myself

import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.exception.NetException
import com.dalbebex.comm.network.result.ResultIntercept
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import neterror.NetErrorCode as NetErrorMessages
import netresult.ApiResult

internal suspend fun CoroutineScope.loadRecallAgreements(
    viewModel: PersonalViewModel,
    userType: Int,
    agreementTypeCode: String
) {
    val responseDeferred = async { fetchRecallAgreements(userType, agreementTypeCode) }
    val result: ApiResult<BaseResponse<String>> = try {
        val response = responseDeferred.await()
        // 通过 ResultIntercept 检查返回码，无效时抛出 NetException
        val gson = Gson()
        // Serialising the response and parsing it back as ResultIntercept reads code and msg
        // without depending on the response's own type; an invalid code is rethrown as a
        // NetException.
        val intercept = gson.fromJson(Gson().toJson(response), ResultIntercept::class.java)!!
        if (intercept.isCodeInvalid()) {
            throw NetException(intercept.code, intercept.msg)
        }
        ApiResult.success(response)
    } catch (e: Exception) {
        e.printStackTrace()
        // A failure that is not a NetException gets an empty message and a request-error or
        // network-error code, chosen by NetworkUtils.isConnected().
        when (e) {
            is NetException -> ApiResult.failure(e)
            is NetException -> ApiResult.failure(e)
            else -> ApiResult.failure(
                NetException(
                    if (NetworkUtils.isConnected()) NetErrorMessages.requestErrorCode() else NetErrorMessages.networkErrorCode(),
                    ""
                )
            )
        }
    }

    val response = result.data
    // The run block runs only when the Elvis left side is null, so a plain success with no
    // exception reaches it.
    result.exception?.composeException(RecallAgreementsErrorCallback)
        ?: run {
            // The data may be null because the response itself is read with a safe call; the
            // assignment must happen on the main thread.
            viewModel.recallAgreementsLiveData.value = AsyncData.ofResponse().withData(response?.data)
        }
}
