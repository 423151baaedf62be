/*
 * Checks an SMS code sent to a new phone number and reports the result through the view model. It
 * follows the same steps as the reset check: request, a Gson round-trip to read the error code,
 * and ApiResult wrapping. Then it branches on whether an exception was caught.
 */
package com.norrovio.stroke.module.account

import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.exception.NetException
import com.dalbebex.comm.network.result.ResultIntercept
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import neterror.NetErrorCode as NetErrorText
import netresult.ApiResult

suspend fun AccountViewModel.doVerifyCodeForNewPhoneNumber(
    newPhone: String,
    newPhoneSmsCode: String
) {
    val result = try {
        val response = coroutineScope {
            async {
                // The request comes from verifyCodeForNewPhoneNumberResponse. Only its return
                // value or a thrown exception is used here, and any exception reaches the catch
                // through coroutineScope.
                verifyCodeForNewPhoneNumberResponse(newPhone, newPhoneSmsCode)
            }.await()
        }
        // Re-read the response as a ResultIntercept to detect an error code
        val gson = Gson()
        // A null response makes !! throw inside the try, so it ends as an unknown or offline
        // failure.
        val intercept = gson.fromJson(Gson().toJson(response), ResultIntercept::class.java)!!
        if (intercept.isCodeInvalid()) {
            throw NetException(intercept.code, intercept.msg)
        }
        ApiResult.success(response)
    } catch (e: Exception) {
        e.printStackTrace()
        // A NetException from an invalid code is kept as is; any other exception is wrapped with
        // text chosen by NetworkUtils.isConnected().
        when (e) {
            is NetException -> ApiResult.failure<BaseResponse<Boolean>>(e)
            else -> ApiResult.failure<BaseResponse<Boolean>>(
                NetException(
                    if (NetworkUtils.isConnected()) {
                        NetErrorText.unknown()
                    } else {
                        NetErrorText.offline()
                    },
                    ""
                )
            )
        }
    }
    val response = result.response
    val exception = result.exception
    // On failure only composeException runs, with a callback that ignores both arguments. Unlike
    // the reset check, this branch leaves verifyCodeLiveData unchanged.
    if (exception != null) {
        exception.composeException { _, _ -> }
    } else {
        // Success publishes the response's data, read null-safely, as an ofResponse AsyncData.
        verifyCodeLiveData.value = AsyncData.ofResponse().withData(response?.data)
    }
}
