/*
 * Requests the event configuration for one activity id. A Retrofit instance is built fresh from
 * the app base URL each time, and the raw response is returned unchecked.
 */
package com.norrovio.stroke.module.home.screening

import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.buildRetrofit
import com.norrovio.stroke.entity.EventConfigurationEntity
import config.AppContext

internal suspend fun fetchEventConfigurationResponse(activityId: String): BaseResponse<EventConfigurationEntity> = buildRetrofit(
  AppContext.getBaseUrl()
).create(ScreeningViewModel.ScreeningApi::class.java).fetchEventConfiguration(activityId)
