package com.norrovio.stroke.module.myself

import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.exception.NetException
import com.dalbebex.comm.network.result.ResultIntercept
import neterror.NetErrorCode as NetErrorMessages
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import netresult.ApiResult

/**
 * Waits for the feedback call, then publishes a success to the send LiveData, or passes a failure
 * to composeException with SendFeedbackErrorHandler and publishes ERROR. Loading ends either way.
 */
internal suspend fun CoroutineScope.sendFeedbackRequest(
    model: PersonalViewModel,
    isFollowUp: Boolean,
    feedbackContent: String,
    id: String,
    perilFeedback: String,
    medicationFeedback: String
) {

    val responseDeferredAsync = async {
        sendFeedbackResponse(
            isFollowUp, feedbackContent, id, perilFeedback, medicationFeedback
        )
    }

    val result: ApiResult<BaseResponse<Any>> = try {
        val baseResponse = responseDeferredAsync.await()
        // read the common code/msg fields of the response
        val intercept = Gson().fromJson(Gson().toJson(baseResponse), ResultIntercept::class.java)!!
        // The response is written to JSON and read back as ResultIntercept so its code can be
        // checked whatever the body type is. An invalid code becomes a failure even though await
        // returned.
        if (intercept.isCodeInvalid()) {
            throw NetException(intercept.code, intercept.msg)
        }
        ApiResult.success(baseResponse)
    } catch (e: Exception) {
        e.printStackTrace()
        if (e is NetException) {
            ApiResult.failure(e)
        } else {
            // Any other exception loses its message; the code only reflects whether
            // NetworkUtils.isConnected() held.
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
        error.composeException(SendFeedbackErrorHandler)
        model.setLoading(false)
        model.sendLiveData.value = AsyncData.ERROR.withData(error)
    } else {
        model.setLoading(false)
        model.sendLiveData.value =
            AsyncData.ofResponse().withData(response)
    }
}
