/*
 * Sends the SMS code for the user's current phone and publishes the outcome on verifyCodeLiveData.
 * The call goes through verifyCodeForCurrentPhoneResponse, and a rejected server code becomes a
 * NetException. The try expression yields an ApiResult, and run then sets either the response
 * payload or an ERROR state holding the exception.
 */
package com.norrovio.stroke.module.account

import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.exception.NetException
import com.dalbebex.comm.network.result.ResultIntercept
import neterror.NetErrorCode as ErrorMessages
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import netresult.ApiResult

suspend fun AccountViewModel.verifyCodeForCurrentPhoneRequest(smsCode: String, ) {
  try{
    // Calling async and then await at once inside coroutineScope runs the request in sequence, and
    // any exception it throws reaches the catch below.
    val response: BaseResponse<Boolean> = coroutineScope {
      val def = async { verifyCodeForCurrentPhoneResponse(smsCode) }
      def.await()
    }
    // Round-trip through JSON to read the response's code and message
    val resultIntercept = Gson().fromJson(Gson().toJson(response), ResultIntercept::class.java)!!
    val data = when {
      resultIntercept.isCodeInvalid() -> throw NetException(resultIntercept.code, resultIntercept.msg)
      else -> response
    }
    ApiResult.success(data)
  }catch (e:Exception){
    e.printStackTrace()
    // Any other exception becomes a NetException with an empty message, whose code comes from
    // networkError() when connected and from noNetwork() otherwise.
    ApiResult.failure(when(e){
      is NetException -> e
      else -> NetException(ErrorMessages.run { if(NetworkUtils.isConnected()) networkError() else noNetwork() }, "")
    })
  }.run {
    // Success and failure both update verifyCodeLiveData, a failure as ERROR. setValue must run on
    // the main thread.
    exception?.let { it.composeException { _, _ -> }; verifyCodeLiveData.setValue(AsyncData.ERROR.withData(it)) } ?: verifyCodeLiveData.setValue(AsyncData.ofResponse().withData(data?.data))
  }
}
