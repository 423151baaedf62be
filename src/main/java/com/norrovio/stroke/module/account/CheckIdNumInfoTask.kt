package com.norrovio.stroke.module.account

import netresult.ApiResult
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.exception.NetException
import com.dalbebex.comm.network.result.ResultIntercept
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import neterror.NetErrorCode as NetErrorCodes

/**
 * id校验请求
 */
suspend fun CoroutineScope.checkIdNumInfoTask(
    model: AccountViewModel,
    idNum: String,
    name: String
) {
    val requestAsync = async {
        checkIdNumRequest(idNum, name)
    }
    val data: ApiResult<BaseResponse<Any>> = try {
        val baseResponse = requestAsync.await()

        // The response is serialized and read back as ResultIntercept so its code and msg can be
        // checked whatever the payload type.
        val json = Gson().toJson(baseResponse)
        Gson().fromJson(json, ResultIntercept::class.java).apply {
            if (isCodeInvalid()) {
                // A server-side invalid code becomes a NetException, caught below as a failure.
                throw NetException(code, msg)
            }
        }
        ApiResult.success(baseResponse)
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        e.printStackTrace()
        // Server errors keep their own code and message.
        if (e is NetException) {
            ApiResult.failure(e)
        } else {
            // Other exceptions lose their message and get requestFailed() or, when
            // NetworkUtils.isConnected() is false, noNetwork().
            val code = if (NetworkUtils.isConnected()) {
                NetErrorCodes.requestFailed()
            } else {
                NetErrorCodes.noNetwork()
            }
            ApiResult.failure(NetException(code, ""))
        }
    }
    // resp is null on failure.
    val resp = data.data
    val err = data.exception


    // Every error code is forwarded to the page (as ERROR with the exception), which shows it; the
    // LiveData gets the response when err is null.
    err?.composeException({ _, _ -> model.checkIdNumInfoLiveData.value = AsyncData.ERROR.withData(err) }, true) ?: kotlin.run {
        model.checkIdNumInfoLiveData.value = AsyncData.ofResponse().withData(resp?.data)
    }
}
