/*
 * Requests one screening project's details by id.
 */
package com.norrovio.stroke.module.home.screening

import config.AppContext
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.buildRetrofit
import com.norrovio.stroke.entity.EventScreeningEntity

internal suspend fun requestScreeningProjectInfo(id: String): BaseResponse<EventScreeningEntity> {
    // buildRetrofit is called with AppContext.baseUrl() on every request, instead of reusing the
    // shared baseRetrofit.
    return buildRetrofit(AppContext.baseUrl()).create(ScreeningViewModel.ScreeningApi::class.java)
        .fetchApplyDetail(id)
}
