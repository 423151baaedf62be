/*
 * Loads a page of hospitals filtered by a name fragment into the account view model. The request
 * body carries page, limit and nameLike. The response gets the same server-code check and
 * ApiResult wrapping as the doctor detail loader. The LiveData is set only when composeException
 * yields no error.
 */
package com.norrovio.stroke.module.account

import app.api.DoctorApi
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.network.buildRetrofit
import com.dalbebex.comm.network.exception.NetException
import com.dalbebex.comm.network.result.ResultIntercept
import com.dalbebex.comm.network.withRequestParams
import config.ServerConfig
import neterror.NetErrorCode as ErrorCodes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.CancellationException
import netresult.ApiResult
import okhttp3.RequestBody

suspend fun CoroutineScope.doGetHospitalInfo(
    page: Int,
    limit: Int,
    nameLike: String,
    viewModel: AccountViewModel,
) {
    val responseDeferred = async {
        buildRetrofit(ServerConfig.baseUrl())
            .create(DoctorApi::class.java)
            .getHospitalPage(
                withRequestParams<RequestBody> {
                    this["page"] = page
                    this["limit"] = limit
                    this["nameLike"] = nameLike
                }
            )
    }
    val result = try {
        val response = responseDeferred.await()
        val gson = Gson()
        // Round-trip through JSON to read the common result code of any response type.
        val json = Gson().toJson(response)
        val intercept = gson.fromJson(json, ResultIntercept::class.java)!!
        // An invalid common code becomes a NetException carrying the server's code and message, so
        // the catch below reports it as a failure.
        if (intercept.isCodeInvalid()) {
            throw NetException(intercept.code, intercept.msg)
        }
        ApiResult.success(response)
    } catch (e: Exception) {
        // Cancellation passes through rather than becoming a failed result.
        if (e is CancellationException) throw e
        e.printStackTrace()
        if (e is NetException) {
            ApiResult.failure(e)
        } else {
            ApiResult.failure(
                NetException(
                    if (NetworkUtils.isConnected()) ErrorCodes.unknownError() else ErrorCodes.networkError(),
                    ""
                )
            )
        }
    }
    val response = result.data
    val error = result.error?.composeException({ _, _ -> }, true)
    if (error == null) {
        viewModel.hospitalInfoLiveData
            .value = AsyncData.ofResponse().withData(response?.data)
    }
}
