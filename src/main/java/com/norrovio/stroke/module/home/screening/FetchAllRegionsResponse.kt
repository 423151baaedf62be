/*
 * Calls the screening API on the shared baseRetrofit to fetch regions with threeLevel set, and
 * returns the wrapped response without checking its code.
 */
package com.norrovio.stroke.module.home.screening

import com.dalbebex.comm.entity.AreaData
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.baseRetrofit

internal suspend fun fetchAllRegionsResponse(): BaseResponse<List<AreaData>> = baseRetrofit
  .create(ScreeningViewModel.ScreeningApi::class.java)
  .fetchRegions(threeLevel = true)
