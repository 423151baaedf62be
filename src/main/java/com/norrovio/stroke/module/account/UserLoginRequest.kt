package com.norrovio.stroke.module.account

import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.dalbebex.comm.entity.UserBaseInfoEntity
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.exception.NetException
import com.dalbebex.comm.network.result.ResultIntercept
import com.norrovio.stroke.module.account.entity.LoginRequestEntity
import neterror.NetErrorCode as ErrorMessages
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import netresult.ApiResult

/**
 * Every failure ends as a NetException. Rejected server codes pass through unchanged, and any
 * other exception becomes one built from ErrorMessages, chosen by NetworkUtils.isConnected().
 */
suspend fun AccountViewModel.userLoginRequest(param: LoginRequestEntity, ) {
  try{
    val response: BaseResponse<UserBaseInfoEntity> = coroutineScope {
      val def = async { userLoginResponse(param) }
      def.await()
    }
    // Round-trip through JSON to read the response's code and message
    val resultIntercept = Gson().fromJson(Gson().toJson(response), ResultIntercept::class.java)!!
    val data = when {
      // A reply that arrives but carries an invalid code still takes the failure path.
      resultIntercept.isCodeInvalid() -> throw NetException(resultIntercept.code, resultIntercept.msg)
      else -> response
    }
    ApiResult.success(data)
  }catch (e:Exception){
    e.printStackTrace()
    ApiResult.failure(when(e){
      is NetException -> e
      else -> NetException(ErrorMessages.run { if(NetworkUtils.isConnected()) networkError() else noNetwork() }, "")
    })
  }.run {
    // On failure only UserLoginError runs and the LiveData stays unchanged. On success it
    // gets the response data, which may be null. setValue must run on the main thread.
    exception?.let { it.composeException(UserLoginError) } ?: userLoginLiveData.setValue(AsyncData.ofResponse().withData(data?.data))
  }
}
