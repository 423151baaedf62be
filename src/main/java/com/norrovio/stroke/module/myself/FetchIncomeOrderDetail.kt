/*
 * Loads one income order's detail and publishes it to incomeOrderDetailLiveData. The response's
 * code is checked through a Gson round trip into ResultIntercept, where an invalid code becomes a
 * NetException, and any caught exception ends as an ApiResult failure. On failure,
 * composeException gets a no-op callback and nothing is posted here.
 */
package com.norrovio.stroke.module.myself

import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.exception.NetException
import com.dalbebex.comm.network.result.ResultIntercept
import com.norrovio.stroke.module.myself.settings.entity.IncomeOrderEntity
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import neterror.NetErrorCode
import netresult.ApiResult

internal suspend fun PersonalViewModel.fetchIncomeOrderDetail(orderId: String) {
    val result: ApiResult<BaseResponse<IncomeOrderEntity>> = try {
        // A single async inside coroutineScope awaits the request, so an exception from it is
        // rethrown at await and caught below.
        coroutineScope {
            async {
                fetchIncomeOrderResponse(orderId)
            }
        }.await().apply {
            Gson().toJson(this).run {
                Gson().fromJson(this, ResultIntercept::class.java)!!
            }.let {
                if (it.isCodeInvalid()) {
                    throw NetException(it.code, it.msg)
                }
            }
        }.let {
            ApiResult.success(it)
        }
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
                // Other exceptions map to the request-failed code when the device is connected, or
                // else to the no-network code, with an empty message.
                ApiResult.failure(
                    NetException(
                        if (NetworkUtils.isConnected()) NetErrorCode.requestFailedCode() else NetErrorCode.noNetworkCode(),
                        ""
                    )
                )
            }
        }
    }
    val response = result.data
    val exception = result.exception
    if (exception != null) {
        exception.composeException { _, _ -> }
    } else {
        incomeOrderDetailLiveData.value =
            AsyncData.ofResponse().withData(response?.data)
    }
}
