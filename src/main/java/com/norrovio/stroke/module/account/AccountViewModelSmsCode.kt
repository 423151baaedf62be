/*
 * Requests an SMS verification code for a phone number and message type, then reports the outcome
 * on the view model. The request runs in an async child coroutine and is awaited inside a single
 * try block. Transport errors and failed business codes therefore end up in one NetResult. That
 * result then sets the view model's loading flag and loginSmsCodeLiveData, and starts the
 * countdown on success.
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
import config.AppContext as NetworkConfig
import neterror.NetErrorCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import netresult.ApiResult as NetResult
import ui.common.ToastUtils2

internal suspend fun CoroutineScope.doGetSmsCode(phone: String, msgType: Int, model: AccountViewModel) {

    val responseDeferred = async {
        buildRetrofit(NetworkConfig.get())
            .create(DoctorApi::class.java)
            .sendSmsCode(
                withRequestParams<Map<String, Any>> {
                    put("phone", phone)
                    put("msgType", msgType)
                }
            )
    }
    // Any Exception raised while awaiting or re-reading the response becomes a failure result
    // here, including the NetException thrown for an invalid business code.
    val apiResult: NetResult<BaseResponse<Any>> = try {
        val response = responseDeferred.await()
        // Re-read the response to check its business result code
        val intercept = Gson().fromJson(Gson().toJson(response), ResultIntercept::class.java)!!
        if (intercept.isCodeInvalid()) {
            throw NetException(intercept.code, intercept.msg)
        }
        NetResult.success(response)
    } catch (e: Exception) {
        e.printStackTrace()
        if (e is NetException) {
            NetResult.failure(e)
        } else {
            // Other exceptions get the server error code when NetworkUtils.isConnected() is true and the
            // network error code otherwise, with an empty message.
            NetResult.failure(
                NetException(
                    if (NetworkUtils.isConnected()) NetErrorCode.serverErrorCode() else NetErrorCode.networkErrorCode(),
                    ""
                )
            )
        }
    }
    val response = apiResult.data
    val exception = apiResult.exception
    // Loading is cleared in both branches before the LiveData is updated.
    if (exception != null) {
        model.setLoading(false)
        // composeException gets a no-op callback, so the code and message it passes are discarded
        // and the exception itself is published.
        exception.composeException { _, _ -> }
        model.loginSmsCodeLiveData.value = AsyncData.ERROR.withData(exception)
    } else {
        model.setLoading(false)
        ToastUtils2.showToast("验证码发送成功")
        model.loginSmsCodeLiveData.value = AsyncData
            .ofResponse()
            .withData(response?.data)
        // The countdown starts only on success, after the success value has been posted.
        model.countTimeDown()
    }
}
