/*
 * Builds the screening Retrofit service from the app's base URL and uploads a file request body,
 * suspending until the server's BaseResponse comes back.
 */
package com.norrovio.stroke.module.home.screening

import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.buildRetrofit
import com.norrovio.stroke.module.account.entity.FileRequestEntity
import config.AppContext
import params.RequestParams as RequestUtils
import okhttp3.RequestBody

private suspend fun uploadFileResponseDeferred(entity: FileRequestEntity): BaseResponse<Any> {
    val service =
        buildRetrofit(AppContext.baseUrl()).create(ScreeningViewModel.ScreeningApi::class.java)
    // The entity is serialized the same way as the apply requests' entities.
    val requestBody: RequestBody = RequestUtils.requestBody(entity)
    return service.uploadApplyFile(requestBody)
}
