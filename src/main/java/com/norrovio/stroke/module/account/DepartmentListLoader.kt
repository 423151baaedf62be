/*
 * Requests the department list from the doctor API, building a Retrofit client against the
 * configured base URL per call.
 */
package com.norrovio.stroke.module.account

import app.api.DoctorApi
import com.dalbebex.comm.entity.DepartmentData
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.buildRetrofit
import config.ServerConfig

suspend fun fetchOfficeInfo(): BaseResponse<List<DepartmentData>> =
    buildRetrofit(ServerConfig.baseUrl())
        .create(DoctorApi::class.java)
        .getDepartmentList()
