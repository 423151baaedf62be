/*
 * Loads a doctor's details by id into the account view model. The fetch runs as an async child of
 * the receiving scope and is awaited at once. The response is checked for a failing server code
 * and wrapped in an ApiResult. The LiveData is set only when composeException yields no error.
 */
package com.norrovio.stroke.module.account

import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.network.exception.NetException
import com.dalbebex.comm.network.result.ResultIntercept
import neterror.NetErrorCode as ErrorCodes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.CancellationException
import netresult.ApiResult

suspend fun CoroutineScope.doGetDoctorDetailInfo(id: String, viewModel: AccountViewModel) {
    val responseDeferred = async { fetchDoctorDetail(id) }
    val result = try {
        val response = responseDeferred.await()
        val gson = Gson()
        // Round-trip through JSON to read the common result code of any response type.
        val json = Gson().toJson(response)
        val intercept = gson.fromJson(json, ResultIntercept::class.java)!!
        if (intercept.isCodeInvalid()) {
            throw NetException(intercept.code, intercept.msg)
        }
        ApiResult.success(response)
    } catch (e: Exception) {
        // Cancellation is rethrown so it stops the coroutine instead of becoming a failed result.
        if (e is CancellationException) throw e
        e.printStackTrace()
        if (e is NetException) {
            ApiResult.failure(e)
        } else {
            // Any other exception becomes a NetException with an empty message, coded as unknown
            // error when online and network error when offline.
            ApiResult.failure(
                NetException(
                    if (NetworkUtils.isConnected()) ErrorCodes.unknownError() else ErrorCodes.networkError(),
                    ""
                )
            )
        }
    }
    val response = result.data
    val error = result
        .error
        ?.composeException { _, _ -> }
    if (error == null) {
        viewModel.doctorDetailInfoLiveData
            .value = AsyncData.ofResponse()
            .withData(response?.data)
    }
}
