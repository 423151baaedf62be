/*
 * Loads one page of system messages for PersonalViewModel and publishes the result. The request
 * runs in an async child of the given scope. Its response is turned into JSON with Gson and read
 * back as ResultIntercept to check the code, and an invalid code becomes a NetException. Any other
 * exception becomes a NetException with an unknown-error or a no-network code, while cancellation
 * is rethrown.
 */
package com.norrovio.stroke.module.myself

import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.network.bean.BaseDataList
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.exception.NetException
import com.dalbebex.comm.network.result.ResultIntercept
import com.norrovio.stroke.module.myself.settings.entity.SysMsgEntity
import neterror.NetErrorCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.CancellationException
import netresult.ApiResult

internal suspend fun PersonalViewModel.loadSystemMessageList(scope: CoroutineScope, page: Int, limit: Int) {
    val responseDeferred = scope.async {
        systemMessageResponseDeferred(page, limit)
    }
    val result: ApiResult<BaseResponse<BaseDataList<SysMsgEntity>>> = try {
        val response = responseDeferred.await()
        val gson = Gson()
        // The typed response is read again as ResultIntercept through JSON, so that its code and
        // msg can be checked.
        val json = Gson().toJson(response)
        val intercept = gson.fromJson(json, ResultIntercept::class.java)!!
        if (intercept.isCodeInvalid()) {
            throw NetException(intercept.code, intercept.msg)
        }
        ApiResult.success(response)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        if (e is NetException) {
            ApiResult.failure(e)
        } else {
            ApiResult.failure(
                NetException(
                    if (NetworkUtils.isConnected()) NetErrorCode.unknownError() else NetErrorCode.noNetworkError(),
                    ""
                )
            )
        }
    }
    val response = result.data
    // A failure goes to composeException with SystemMessageErrorCallback; the run block runs when
    // the left side is null, for example when there is no exception, and posts response?.data on
    // sysMsgListLiveData.
    result.exception?.composeException(SystemMessageErrorCallback)
        ?: run { sysMsgListLiveData.value = AsyncData.ofResponse().withData(response?.data) }
}
