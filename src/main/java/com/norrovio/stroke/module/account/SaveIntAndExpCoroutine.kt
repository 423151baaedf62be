/*
 * Sends the doctor's profile text and expertise through DoctorApi.updateExpertiseField and reports
 * the outcome. The request runs as an async child, and its reply or error is folded into an
 * ApiResult. A failure goes to composeException with the given ignoreToast, while a success is
 * posted to viewModel.saveIntAndExpLiveData.
 */
package com.norrovio.stroke.module.account

import app.api.DoctorApi
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.network.exception.NetException
import com.dalbebex.comm.network.result.ResultIntercept
import com.dalbebex.comm.network.baseRetrofit
import com.dalbebex.comm.network.withRequestParams
import neterror.NetErrorCode as NetErrorMessages
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import okhttp3.RequestBody
import netresult.ApiResult

internal suspend fun CoroutineScope.doSaveIntAndExp(
    ignoreToast: Boolean,
    introduction: String?,
    expertise: String?,
    viewModel: AccountViewModel
) {
    // supervisorScope keeps a failing request from cancelling the caller's scope; the failure is
    // instead rethrown by await and caught below.
    val baseResult = supervisorScope { async {
        val doctorApi = baseRetrofit.create(DoctorApi::class.java)
        val requestBody = withRequestParams<RequestBody> {
            // A null argument leaves its key out of the body, so passing only expertise sends only
            // expertiseField.
            introduction?.let { put("personalProfile", it) }
            expertise?.let { put("expertiseField", it) }
        }
        doctorApi.updateExpertiseField(requestBody)
    } }
    val requestResult = try {
        val response = baseResult.await()
        // The reply is reserialized so its code and msg can be read generically; an invalid code
        // becomes a NetException, which the catch passes on unchanged.
        val result = Gson().fromJson(Gson().toJson(response), ResultIntercept::class.java)!!
        if (result.isCodeInvalid()) {
            throw NetException(result.code, result.msg)
        }
        ApiResult.success(response)
    } catch (error: Exception) {
        error.printStackTrace()
        // Any other exception is replaced by a NetException with an empty message. Its code is
        // chosen by NetworkUtils.isConnected().
        when (error) {
            is NetException -> ApiResult.failure(error)
            else -> ApiResult.failure(
                NetException(
                    if (NetworkUtils.isConnected()) NetErrorMessages.connectedErrorCode() else NetErrorMessages.disconnectedErrorCode(),
                    ""
                )
            )
        }
    }
    val data = requestResult.data
    requestResult.exception?.composeException(
        SaveIntAndExpErrorCallback,
        ignoreToast
    ) ?: viewModel.saveIntAndExpLiveData.setValue(AsyncData.ofResponse().withData(data?.data))
}
