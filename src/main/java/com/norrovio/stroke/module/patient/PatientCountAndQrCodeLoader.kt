/*
 * Fetches patient counts and a QR code for a team, form and type, and wraps the outcome in an
 * ApiResult. On success it stores the response data in the view model's countAndQrCode. An invalid
 * response code becomes a NetException, and every failure is passed to PatientCountFailureCallback
 * through composeException.
 */
package com.norrovio.stroke.module.patient

import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.dalbebex.comm.network.exception.NetException
import com.dalbebex.comm.network.baseRetrofit
import com.dalbebex.comm.network.result.ResultIntercept
import neterror.NetErrorCode
import netresult.ApiResult

/** 拉取患者统计与二维码。 */
internal suspend fun PatientViewModel.loadPatientCountAndQrCodeData(teamId: String, formId: String, type: String) {
    val result = try {
        val response = baseRetrofit.create(PatientViewModel.PatientApi::class.java)
            .fetchPatientCountAndQrCode(teamId, formId, type)
        // Serializing the response and parsing it back into ResultIntercept reads its code and msg
        // fields without needing the response's generic type.
        val json = Gson().toJson(response)
        val resultIntercept = Gson().fromJson(json, ResultIntercept::class.java)
        if (resultIntercept.isCodeInvalid()) throw NetException(resultIntercept.code, resultIntercept.msg) else ApiResult.success(response)
    } catch (exception: Exception) {
        exception.printStackTrace()
        // Any failure other than a NetException becomes a request-failed code when the device is
        // connected, or a network-unavailable code when it is not, with an empty message.
        when (exception) {
            is NetException -> ApiResult.failure(exception)
            is NetException -> ApiResult.failure(exception)
            else -> ApiResult.failure(
                NetException(
                    if (NetworkUtils.isConnected()) NetErrorCode.requestFailedCode() else NetErrorCode.networkUnavailableCode(),
                    "",
                ),
            )
        }
    }
    result.data.let { response ->
        result.exception?.composeException(PatientCountFailureCallback) ?: run {
            // A null data payload leaves countAndQrCode unchanged.
            response?.data?.let { countAndQrCode = it }
        }
    }
}
