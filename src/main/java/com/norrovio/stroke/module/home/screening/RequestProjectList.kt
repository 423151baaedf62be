/*
 * Requests a team's project forms through the shared baseRetrofit instance.
 */
package com.norrovio.stroke.module.home.screening

import com.dalbebex.comm.entity.ScreeningFilterEntity
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.baseRetrofit
import ui.common.AppPreferences

internal suspend fun requestProjectList(teamId: String):
        BaseResponse<List<ScreeningFilterEntity>> {
    // If no user id is stored, an empty string is sent instead.
    return baseRetrofit.create(ScreeningViewModel.ScreeningApi::class.java)
        .fetchProjectForms(teamId, AppPreferences.userId ?: "")
}
