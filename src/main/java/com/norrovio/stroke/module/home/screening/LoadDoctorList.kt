/*
 * Loads doctors matching a name fragment. The fetch is awaited and its result code is checked.
 * Every failure is folded into a NetException inside ApiResult. The error then goes to
 * composeException with a callback that ignores it, or the list is posted to doctorListLiveData.
 */
package com.norrovio.stroke.module.home.screening

import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.dalbebex.comm.entity.HospitalEntity
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.exception.NetException
import com.dalbebex.comm.network.result.ResultIntercept
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import neterror.NetErrorCode as NetErrorMessages
import netresult.ApiResult

internal suspend fun CoroutineScope.loadDoctorList(model: ScreeningViewModel, nameLike: String) {
  val responseDeferred = async { fetchDoctorListResponse(nameLike = nameLike) }
  val result: ApiResult<BaseResponse<List<HospitalEntity>>> = try {
    val response = responseDeferred.await()
    // Round-trips the response through JSON to read its result code.
    val gson = Gson()
    val json = Gson().toJson(response)
    val intercept = gson.fromJson(json, ResultIntercept::class.java)!!
    if (intercept.isCodeInvalid()) {
      // An invalid code counts as a failure even when the HTTP call itself returned normally.
      throw NetException(intercept.code, intercept.msg)
    }
    ApiResult.success(response)
  } catch (e: Exception) {
    e.printStackTrace()
    when (e) {
      is NetException -> ApiResult.failure(e)
      is NetException -> ApiResult.failure(e)
      else -> ApiResult.failure(
        NetException(
          if (NetworkUtils.isConnected()) NetErrorMessages.requestFailedCode() else NetErrorMessages.noNetworkCode(),
          ""
        )
      )
    }
  }
  val response = result.data
  val exception = result.exception
  if (exception != null) {
    model.setLoading(false)
    exception.composeException(GetDoctorListCallback)
  } else {
    // Loading is cleared here as well as on failure.
    model.setLoading(false)
    // If the response or its data is null, the posted AsyncData carries null data.
    model.doctorListLiveData.value = AsyncData.ofResponse().withData(response?.data)
  }
}
