package com.norrovio.stroke.module.patient

import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.dalbebex.comm.network.RequestBodyTransformer
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.network.exception.NetException
import com.dalbebex.comm.network.getBaseRetrofit
import com.dalbebex.comm.network.result.ResultIntercept
import l7.newParams
import p7.NetErrorMessage
import q7.ApiResult
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Sends a questionnaire reminder to the given patients, either personally or for a team, and
 * publishes the response data.
 */
suspend fun PatientViewModel.runSendRemindMsg(
    patientIds: List<String>,
    questionnaireType: Int,
    questionnaireId: String,
    isPersonal: Boolean,
    teamId: String,
) {
    var result = coroutineScope {
        val deferred = async {
            val api = getBaseRetrofit().create(PatientViewModel.PatientApi::class.java)
            val params = newParams()
            params["patientIds"] = patientIds
            // questionnaireId is sent only for questionnaireType 1. For other types it is omitted
            // even if non-empty.
            if (questionnaireType == 1) {
                params["questionnaireId"] = questionnaireId
            }
            params["questionnaireType"] = questionnaireType
            // Team reminders carry teamId and type 2. Personal reminders omit teamId and use type
            // 1.
            if (!isPersonal) {
                params["teamId"] = teamId
            }
            params["type"] = if (!isPersonal) 2 else 1
            api.sendRemindMsg(RequestBodyTransformer.apply(params))
        }
        try {
            val data = deferred.await()
            val ctx = Gson().toJson(data)
            // An invalid code in the body becomes a NetException failure even though the HTTP call
            // succeeded.
            var app = Gson().fromJson(ctx, ResultIntercept::class.java)!!
            if (app.isCodeInvalid) {
                throw NetException(app.code, app.msg)
            }
            ApiResult.success(data)
        } catch (e: Exception) {
            e.printStackTrace()
            when (e) {
                is NetException -> {
                    ApiResult.failure(e)
                }

                is NetException -> {
                    ApiResult.failure(e)
                }

                else -> {
                    val errorMsg = if (NetworkUtils.isConnected())
                        NetErrorMessage.serverError() else
                        NetErrorMessage.Default.networkError()
                    ApiResult.failure(NetException(errorMsg, ""))
                }
            }
        }
    }
    val response = result.data
    // The live data is only updated when the request produced no error
    result.error?.composeException { _, _ -> } ?: run {
        // Only the inner data is published, so a null response or null data publishes null.
        sendRemindMsgLiveData.value = AsyncData.ofResponse().withData(response?.data)
    }
}
