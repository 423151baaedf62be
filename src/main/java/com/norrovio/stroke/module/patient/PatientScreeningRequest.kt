/*
 * Builds the body for one page of screening patients and sends it through fetchCheckPage of
 * PatientApi. Ages of zero or less and empty danger or disease lists are left out of the body, and
 * every other filter is sent as given. The page number comes from monthlyReportState, and the page
 * size is fixed at 20.
 */
package com.norrovio.stroke.module.patient

import com.dalbebex.comm.network.bean.BaseDataList
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.baseRetrofit
import com.dalbebex.comm.network.withRequestParams
import com.norrovio.stroke.entity.PatientEntity
import okhttp3.RequestBody

/** 筛查患者分页请求（拼参 + body）。 */
internal suspend fun requestPatientScreeningList(
    checkStatus: String,
    isScreening: Boolean,
    type: String,
    formId: String,
    teamId: String,
    ageGte: Int,
    ageLte: Int,
    bindingGte: String,
    bindingLte: String,
    dangerType: List<Int>,
    diseaseType: List<Int>,
    gender: Int,
    patientNameAndDiseaseType: String,
    model: PatientViewModel,
): BaseResponse<BaseDataList<PatientEntity>> {
    val api = baseRetrofit.create(PatientViewModel.PatientApi::class.java)
    return api.fetchCheckPage(
        withRequestParams<RequestBody> {
            put("checkStatus", checkStatus)
            // searchType is 1 when isScreening is true and 2 otherwise; for example, isScreening =
            // false sends searchType 2.
            put("searchType", if (isScreening) 1 else 2)
            put("type", type)
            put("formId", formId)
            put("teamId", teamId)
            if (ageGte > 0) put("ageGte", ageGte)
            if (ageLte > 0) put("ageLte", ageLte)
            //绑定时间起始
            put("bindingGte", bindingGte)
            //绑定时间结束
            put("bindingLte", bindingLte)
            //风险等级
            if (dangerType.isNotEmpty()) put("dangerType", dangerType)
            //疾病类型
            if (diseaseType.isNotEmpty()) put("diseaseType", diseaseType)
            //性别
            put("gender", gender)
            //患者姓名 or 诊断
            put("patientNameAndDiseaseType", patientNameAndDiseaseType)
            // The pageNo is read when the body is built, so monthlyReportState must be updated
            // before this is called.
            put("page", model.monthlyReportState.value.pageNo)
            put("limit", 20)
        },
    )
}
