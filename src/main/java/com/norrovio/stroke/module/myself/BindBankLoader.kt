package com.norrovio.stroke.module.myself

import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.exception.NetException
import com.dalbebex.comm.network.result.ResultIntercept
import com.norrovio.stroke.module.myself.settings.entity.BankInfoPostEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import neterror.NetErrorMessages
import netresult.ApiResult

internal suspend fun CoroutineScope.bindBank(
    viewModel: PersonalViewModel,
    entity: BankInfoPostEntity
) {
    val response = async { requestBindBank(entity) }
    val result: ApiResult<BaseResponse<Int>> = try {
        val awaited = response.await()
        // 通过 ResultIntercept 检查返回码，无效时抛出 NetException
        val gson = Gson()
        // Same JSON round trip as the recall loader: code and msg are read through
        // ResultIntercept, and a null parse fails through !! into the catch.
        val intercept = gson.fromJson(Gson().toJson(awaited), ResultIntercept::class.java)!!
        if (intercept.isCodeInvalid()) {
            throw NetException(intercept.code, intercept.msg)
        }
        ApiResult.success(awaited)
    } catch (e: Exception) {
        e.printStackTrace()
        // Other exceptions, including parse errors, get an empty message and a code picked by
        // NetworkUtils.isConnected().
        when (e) {
            is NetException -> ApiResult.failure(e)
            is NetException -> ApiResult.failure(e)
            else -> ApiResult.failure(
                NetException(
                    if (NetworkUtils.isConnected()) NetErrorMessages.requestErrorCode() else NetErrorMessages.networkErrorCode(),
                    ""
                )
            )
        }
    }

    val bindResponse = result.data
    result.exception?.composeException(BindBankErrorHandler)
        ?: run {
            // Setting value needs the main thread. The Int payload may be null.
            viewModel.bindBankLiveData.value = AsyncData.ofResponse().withData(bindResponse?.data)
        }
}
