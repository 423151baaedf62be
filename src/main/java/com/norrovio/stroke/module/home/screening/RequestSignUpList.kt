/*
 * Requests the list of events linked to a doctor id.
 */
package com.norrovio.stroke.module.home.screening

import config.AppContext
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.buildRetrofit
import com.norrovio.stroke.entity.EventScreeningEntity

internal suspend fun requestSignUpList(doctorId: String): BaseResponse<List<EventScreeningEntity>> {
    // Each call passes the current AppContext.baseUrl() to buildRetrofit before creating the API.
    return buildRetrofit(AppContext.baseUrl()).create(ScreeningViewModel.ScreeningApi::class.java)
        .fetchDoctorEvents(doctorId)
}
