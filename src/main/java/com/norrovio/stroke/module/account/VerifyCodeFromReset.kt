/*
 * Asks the server to check an SMS code for a phone number on the reset path, then publishes the
 * outcome on the view model's verifyCodeLiveData. The request's result or exception is wrapped in
 * an ApiResult inside one try expression. A single branch then sets the LiveData from either the
 * exception or the response data.
 */
package com.norrovio.stroke.module.account

import app.api.DoctorApi
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.buildRetrofit
import com.dalbebex.comm.network.exception.NetException
import com.dalbebex.comm.network.result.ResultIntercept
import com.dalbebex.comm.network.withRequestParams
import config.AppContext
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import neterror.NetErrorCode as NetErrorText
import netresult.ApiResult

suspend fun AccountViewModel.doVerifyCodeFromReset(
    phone: String,
    smsCode: String
) {
    val result = try {
        // Because async is awaited at once inside coroutineScope, the call suspends until the
        // request finishes. Any exception it throws leaves coroutineScope and lands in the catch
        // below.
        val response = coroutineScope {
            async {
                buildRetrofit(AppContext.getBaseUrl()).create(DoctorApi::class.java)
                    .checkSmsCode(
                        withRequestParams<Map<String, Any>> {
                            put("mobile", phone)
                            put("vcode", smsCode)
                            // role is sent as the Int 1 rather than a string, which is why the map
                            // is typed Map<String, Any>.
                            put("role", 1)
                        }
                    )
            }.await()
        }
        // Re-read the response as a ResultIntercept to detect an error code
        val gson = Gson()
        // If response is null, toJson yields JSON null and fromJson returns null. The !! then
        // throws inside the try, and the catch turns that into an unknown or offline NetException.
        val intercept = gson.fromJson(Gson().toJson(response), ResultIntercept::class.java)!!
        if (intercept.isCodeInvalid()) {
            throw NetException(intercept.code, intercept.msg)
        }
        ApiResult.success(response)
    } catch (e: Exception) {
        e.printStackTrace()
        // An invalid-code NetException passes through unchanged; other exceptions become a
        // NetException with NetErrorText picked by NetworkUtils.isConnected().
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
    // A success publishes its data to verifyCodeLiveData; an error goes to composeException and
    // publishes ERROR.
    if (exception != null) {
        exception.composeException { _, _ -> }
        // The ERROR state carries the exception object itself as its data.
        verifyCodeLiveData.value = AsyncData.ERROR.withData(exception)
    } else {
        // Success publishes the response's data, read null-safely, inside an ofResponse AsyncData.
        verifyCodeLiveData.value = AsyncData.ofResponse().withData(response?.data)
    }
}
