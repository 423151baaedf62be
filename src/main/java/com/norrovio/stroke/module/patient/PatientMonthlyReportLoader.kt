/*
 * Requests one page of monthly-report patients and writes it into the model. The request runs
 * through async and is awaited at once, a response whose code is invalid becomes a NetException,
 * and each outcome is wrapped in ApiResult. Only success clears model.loading and passes the list,
 * isRefresh and the current followUpSecondState value to applyPatientPage.
 */
package com.norrovio.stroke.module.patient

import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.dalbebex.comm.network.exception.NetException
import com.dalbebex.comm.network.result.ResultIntercept
import neterror.NetErrorCode as NetMessages
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import netresult.ApiResult
import com.norrovio.stroke.module.patient.PatientViewModel.Companion.applyPatientPage

/**
 * 加载月报患者列表并写入 ViewModel。
 */
suspend fun CoroutineScope.loadPatientMonthlyReportList(
    isFeedback: Int,
    type: String,
    ageGte: Int,
    ageLte: Int,
    bindingGte: String,
    bindingLte: String,
    dangerType: List<Int>,
    diseaseType: List<Int>,
    gender: Int,
    patientNameAndDiseaseType: String,
    model: PatientViewModel,
    teamId: String,
    isRefresh: Boolean,
) {
    // The pageNo in followUpSecondState must already be set, because the request body reads it
    // when it is built.
    val deferred = async {
        requestPatientMonthlyReport(
            isFeedback, type, ageGte, ageLte, bindingGte, bindingLte, dangerType,
            diseaseType, gender, patientNameAndDiseaseType, model, teamId
        )
    }
    val apiResult = run {
        try {
            val response = deferred.await()
            // The response is serialized and parsed back as ResultIntercept, which reads its code
            // and message without depending on the response's generic type.
            val intercept =
                Gson().fromJson(Gson().toJson(response), ResultIntercept::class.java)!!
            if (intercept.isCodeInvalid()) {
                throw NetException(intercept.code, intercept.msg)
            }
            ApiResult.success(response)
        } catch (e: Exception) {
            e.printStackTrace()
            // A NetException keeps its own code and message. Any other exception is replaced by a
            // network message chosen by the result of NetworkUtils.isConnected().
            when (e) {
                is NetException -> ApiResult.failure(e)
                else -> {
                    val msg = if (NetworkUtils.isConnected()) NetMessages.connectedMessage() else NetMessages.offline()
                    ApiResult.failure(NetException(msg, ""))
                }
            }
        }
    }
    val list = apiResult.data
    val err = apiResult.exception
    if (err != null) {
        // The callback ignores both the code and the message, so only composeException reacts to
        // the error and model.loading stays as it was.
        err.composeException { _, _ -> }
    } else {
        model.loading = false
        applyPatientPage(model, list, isRefresh, model.followUpSecondState.value)
    }
}
