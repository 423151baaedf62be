/*
 * Builds the request that checks an SMS code against the logged-in user's phone. It puts phone and
 * vcode into a params map, turns that map into an OkHttp RequestBody, and calls verifyPhoneUpdate
 * on a DoctorApi created from baseRetrofit, returning the BaseResponse as it comes back.
 */
package com.norrovio.stroke.module.account

import app.api.DoctorApi
import com.dalbebex.comm.network.IdentityTransformer
import com.dalbebex.comm.network.RequestBodyTransformer
import com.dalbebex.comm.network.ToJsonThenEncodeTransformer
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.baseRetrofit
import com.dalbebex.comm.user.UserControl
import okhttp3.RequestBody
import params.RequestParams as RequestParamsBuilder
import api.RequestParamsTransformer

internal suspend fun verifyCodeForCurrentPhoneResponse( 
  smsCode: String
): 
BaseResponse<Boolean> {
  val _apiService: DoctorApi = baseRetrofit.create(DoctorApi::class.java)

  val params = RequestParamsBuilder.create().apply {
        // If the current user has no phone, an empty string is sent instead of failing.
        put("phone",UserControl.getInstance().getUser().phone?:"")
    put("vcode",smsCode)
  }

  // Pick the transformer that turns the params map into the request body type
  @Suppress("UNCHECKED_CAST")
  val requestBody: RequestBody = (when(RequestBody::class.java){
  String::class.java -> ToJsonThenEncodeTransformer
  // The when subject is fixed to RequestBody::class.java, so this branch supplies the transformer.
  RequestBody::class.java -> RequestBodyTransformer
  Map::class.java -> IdentityTransformer
  else -> throw NullPointerException("please custom transformer for ${RequestBody::class.java} type")
  } as RequestParamsTransformer<RequestBody>).apply(params)

  return with(_apiService) {
        verifyPhoneUpdate(
            "1",
      requestBody
    )
  }
}
