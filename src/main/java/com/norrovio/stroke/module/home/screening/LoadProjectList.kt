/*
 * Loads a team's project forms and replaces the ScreeningViewModel's filter list with them.
 * Failures are wrapped as NetException and passed to a do-nothing handler.
 */
package com.norrovio.stroke.module.home.screening

import netresult.ApiResult
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.dalbebex.comm.network.exception.NetException
import com.dalbebex.comm.network.result.ResultIntercept
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import neterror.NetErrorCode as NetErrorMessages

internal suspend fun CoroutineScope.loadProjectList(
    teamId: String,
    model: ScreeningViewModel
) {
    val responseDeferred = async { requestProjectList(teamId) }
    val result = try {
        val response = responseDeferred.await()
        // Round-trip the response through JSON to read its result code
        val resultIntercept = Gson().fromJson(Gson().toJson(response), ResultIntercept::class.java)!!
        // An invalid result code is thrown so that it joins the same failure path as network
        // exceptions.
        if (resultIntercept.isCodeInvalid()){
            throw NetException(resultIntercept.code, resultIntercept.msg)
        }
        ApiResult.success(response)
    } catch (e: Exception) {
        e.printStackTrace()
        if (e is NetException) {
            ApiResult.failure(e)
        } else if (e is NetException) {
            ApiResult.failure(e)
        } else ApiResult.failure(
            NetException(
                if (NetworkUtils.isConnected()) {
                    NetErrorMessages.unknownError()
                } else NetErrorMessages.noNetworkError(), ""
            )
        )
    }
    val response = result.data
    val error = result.error
    // On error the loading flag stays as it was.
    if (error != null) {
        error.composeException(ProjectListErrorHandler)
    } else {
        model.setLoading(false)
        // Null data leaves the previous filter list untouched. Otherwise the list is cleared and
        // then refilled, so entries never accumulate across calls.
        response?.data?.let {
            model.getFilterList().clear()
            model.getFilterList().addAll(it)
        }
    }
}
