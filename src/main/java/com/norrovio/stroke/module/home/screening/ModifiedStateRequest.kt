/*
 * Sets applyStatus to 5 for one id and publishes the outcome to the view model. load starts the
 * Retrofit call with async in the caller's scope, awaits it and checks its code. The outcome is
 * folded into an ApiResult. Loading is then switched off, and either modifiedStateData gets the
 * response data or the exception goes to composeException.
 */
package com.norrovio.stroke.module.home.screening

import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.network.buildRetrofit
import com.dalbebex.comm.network.exception.NetException
import com.dalbebex.comm.network.result.ResultIntercept
import com.dalbebex.comm.network.withRequestParams
import config.AppContext
import neterror.NetErrorCode as NetErrorCodes
import netresult.ApiResult
import okhttp3.RequestBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * 描述 : 修改申请状态（applyStatus = 5）
 * @param model ScreeningViewModel
 */
internal class ModifiedStateRequest(
    private val id: String,
    private val model: ScreeningViewModel,
) {
    /**
     * As an extension on CoroutineScope, this lets async run the request as a child of the
     * caller's scope.
     */
    suspend fun CoroutineScope.load() {
        val awaitable = async {
            buildRetrofit(AppContext.baseUrl())
                .create(ScreeningViewModel.ScreeningApi::class.java)
                .updateApplyStatus(id, withRequestParams<RequestBody> { put("applyStatus", 5) })
        }
        // Catching Exception also catches a CancellationException from await. Here cancellation
        // therefore ends as a failure, unlike in SignUpListRequest.
        val result = try {
            // The response is written to JSON and parsed back as ResultIntercept, so code and msg
            // are read by field name whatever the response type is.
            val response = awaitable.await()
            // 校验返回码，无效时按错误处理
            val intercept = Gson().fromJson(Gson().toJson(response), ResultIntercept::class.java)!!
            if (intercept.isCodeInvalid()) {
                throw NetException(intercept.code, intercept.msg)
            }
            ApiResult.success(response)
        } catch (e: Exception) {
            e.printStackTrace()
            // Other exceptions get an empty message. Their code comes from NetworkUtils.isConnected():
            // requestErrorCode when it returns true, networkErrorCode otherwise.
            when (e) {
                is NetException -> ApiResult.failure(e)
                is NetException -> ApiResult.failure(e)
                else -> ApiResult.failure(
                    NetException(
                        if (NetworkUtils.isConnected()) NetErrorCodes.requestErrorCode() else NetErrorCodes.networkErrorCode(),
                        ""
                    )
                )
            }
        }
        val response = result.data
        val exception = result.exception
        // 不转化错误消息为适合展示的消息
        if (exception != null) {
            // ModifiedStateComposeAction ignores its arguments, so on failure
            // modifiedStateOf stays as it was.
            model.setLoading(false)
            exception.composeException(ModifiedStateComposeAction)
        } else {
            model.setLoading(false)
            model.modifiedStateData.value = AsyncData.ofResponse().withData(response?.data)
        }
    }
}
