/*
 * Saves a stroke team's details by sending the serialized CreateTeamRequestEntity through
 * DoctorApi.updateStrokeTeam, then posts the outcome to viewModel.saveTeamIntroductionLiveData. It
 * uses the same await, code check and ApiResult folding as doSaveIntAndExp. Unlike that function,
 * it takes no ignoreToast argument, and its error callback posts AsyncData.ERROR carrying the
 * exception.
 */
package com.norrovio.stroke.module.account

import app.api.DoctorApi
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.network.exception.NetException
import com.dalbebex.comm.network.result.ResultIntercept
import com.dalbebex.comm.network.baseRetrofit
import params.RequestParams.requestBody
import com.norrovio.stroke.module.account.entity.CreateTeamRequestEntity
import neterror.NetErrorCode as NetErrorMessages
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import netresult.ApiResult

internal suspend fun CoroutineScope.doSaveTeamIntroduction(
    createTeamRequestEntity: CreateTeamRequestEntity,
    viewModel: AccountViewModel
) {
    // Without supervisorScope, a failure in this child also fails the receiver scope, though await
    // still rethrows it into the catch below.
    val baseResult = async {
        val doctorApi = baseRetrofit.create(DoctorApi::class.java)
        val requestBody = requestBody(createTeamRequestEntity)
        doctorApi.updateStrokeTeam(requestBody)
    }
    val requestResult = try {
        val response = baseResult.await()
        val result = Gson().fromJson(Gson().toJson(response), ResultIntercept::class.java)!!
        if (result.isCodeInvalid()) {
            throw NetException(result.code, result.msg)
        }
        ApiResult.success(response)
    } catch (error: Exception) {
        error.printStackTrace()
        // Non-NetException errors, including a null reply that trips the !!, become a NetException
        // whose code depends on connectivity and whose message is empty.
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
    // This is null on failure; on success it holds the reply, whose own data field is what gets
    // published.
    val data = requestResult.data
    // On failure the callback publishes ERROR, on success the data; setValue requires the main
    // thread.
    requestResult.exception?.composeException { _, _ -> viewModel.saveTeamIntroductionLiveData.value = AsyncData.ERROR.withData(requestResult.exception) } ?: viewModel.saveTeamIntroductionLiveData.setValue(
        AsyncData.ofResponse().withData(data?.data)
    )
}
