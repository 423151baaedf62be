/*
 * Sends a new phone number and its SMS code, along with a role value and the current userId, to
 * DoctorApi.updatePhone and returns the BaseResponse. Unlike the current-phone request, it builds
 * its Retrofit instance from AppContext.baseUrl() on every call. The params map goes through the
 * same transformer choice to become a RequestBody.
 */
package com.norrovio.stroke.module.account

import app.api.DoctorApi
import com.dalbebex.comm.network.IdentityTransformer
import com.dalbebex.comm.network.RequestBodyTransformer
import com.dalbebex.comm.network.ToJsonThenEncodeTransformer
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.buildRetrofit
import com.dalbebex.comm.user.UserControl
import config.AppContext
import okhttp3.RequestBody
import params.RequestParams as RequestParamsBuilder
import api.RequestParamsTransformer

internal suspend fun verifyCodeForNewPhoneNumberResponse( 
  newPhone: String,
  newPhoneSmsCode: String
): 
BaseResponse<Boolean> {
  // A new Retrofit instance is built on each call, so the base URL is read at call time.
  val _apiService: DoctorApi = buildRetrofit(AppContext.baseUrl()).create(DoctorApi::class.java)

  val params = RequestParamsBuilder.create().apply {
      put("role","1")
    put("mobile",newPhone)
      put("vcode",newPhoneSmsCode)
      // userId comes from the UserControl instance, not from the function's arguments.
      put("userId",UserControl.getInstance().userId)
  }

  // Pick the transformer that turns the params map into the request body type
  @Suppress("UNCHECKED_CAST")
  val requestBody: RequestBody = (when(RequestBody::class.java){
  String::class.java -> ToJsonThenEncodeTransformer
  RequestBody::class.java -> RequestBodyTransformer
  Map::class.java -> IdentityTransformer
  else -> throw NullPointerException("please custom transformer for ${RequestBody::class.java} type")
  } as RequestParamsTransformer<RequestBody>).apply(params)

  return with(_apiService) {
        updatePhone(
            
      "1",
          requestBody
    )
  }
}
