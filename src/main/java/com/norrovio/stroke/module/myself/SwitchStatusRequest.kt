/*
 * Runs the push-notification switch call on a child coroutine and awaits it, then round-trips the
 * response through Gson into ResultIntercept to test its common code. An invalid code, or any
 * other exception except cancellation, becomes a NetException failure sent to composeException; on
 * success the entity is stored in sysMsgListLiveData.
 */
package com.norrovio.stroke.module.myself

import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.exception.NetException
import com.dalbebex.comm.network.result.ResultIntercept
import com.norrovio.stroke.module.myself.settings.entity.PushStatusEntity
import neterror.NetErrorCode as NetErrorMessages
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.CancellationException
import netresult.ApiResult

internal suspend fun CoroutineScope.switchStatusRequest(
    model: PersonalViewModel,
    ignoreToast: Boolean,
    allowMsgNotify: Boolean,
) {

    val responseDeferredAsync = async {
        switchStatusResponse(allowMsgNotify)
    }

    val result: ApiResult<BaseResponse<PushStatusEntity>> = try {
        val baseResponse = responseDeferredAsync.await()
        // read the common code/msg fields of the response
        val intercept = Gson().fromJson(Gson().toJson(baseResponse), ResultIntercept::class.java)!!
        if (intercept.isCodeInvalid()) {
            throw NetException(intercept.code, intercept.msg)
        }
        ApiResult.success(baseResponse)
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine stops instead of being reported as a request
        // error.
        if (e is CancellationException) throw e
        e.printStackTrace()
        if (e is NetException) {
            ApiResult.failure(e)
        } else {
            // Other exceptions get an empty message, with a code chosen by NetworkUtils.isConnected().
            ApiResult.failure(
                NetException(
                    if (NetworkUtils.isConnected()) NetErrorMessages.requestErrorCode() else NetErrorMessages.networkErrorCode(),
                    ""
                )
            )
        }
    }
    val response = result.data
    val error = result.error

    if (error != null) {
        // Failures go only to composeException with ignoreToast passed on; no LiveData is updated
        // and loading is not touched.
        error.composeException(SwitchStatusErrorHandler, ignoreToast)
    } else {
        // Publishes the unwrapped PushStatusEntity rather than the BaseResponse; a null
        // result.data gives null.
        model.sysMsgListLiveData.value =
            AsyncData.ofResponse().withData(response?.data)
    }
}
