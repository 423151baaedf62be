/*
 * Loads the sign-up list for one doctor id into the view model. load runs requestSignUpList with
 * async in the caller's scope, awaits it, validates the code through a Gson round trip into
 * ResultIntercept and wraps the outcome in ApiResult. On success it turns loading off and fills
 * signUpLiveData; on failure it passes the exception to composeException with
 * SignUpListComposeAction.
 */
package com.norrovio.stroke.module.home.screening

import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.network.exception.NetException
import com.dalbebex.comm.network.result.ResultIntercept
import neterror.NetErrorCode as NetErrorCodes
import netresult.ApiResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * 描述 : 签约列表数据加载
 */
internal class SignUpListRequest(
    private val doctorId: String,
    private val model: ScreeningViewModel,
) {
    suspend fun CoroutineScope.load() {
        val awaitable = async {
            requestSignUpList(doctorId)
        }
        val result = try {
            val response = awaitable.await()
            // 校验返回码，无效时按错误处理
            val intercept = Gson().fromJson(Gson().toJson(response), ResultIntercept::class.java)!!
            if (intercept.isCodeInvalid()) {
                // This is thrown inside the try, so the generic catch below turns it into an
                // ApiResult failure that keeps the server code and msg.
                throw NetException(intercept.code, intercept.msg)
            }
            ApiResult.success(response)
        } catch (e: CancellationException) {
            // This clause must stay ahead of the Exception clause, which would otherwise catch
            // cancellation and report it as a network or request error.
            throw e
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
            exception.composeException(SignUpListComposeAction)
        } else {
            model.setLoading(false)
            model.signUpLiveData.value = AsyncData.ofResponse().withData(response?.data)
        }
    }
}
