package com.norrovio.stroke.module.patient

import com.dalbebex.comm.network.bean.BaseDataList
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.baseRetrofit
import com.dalbebex.comm.network.withRequestParams
import com.norrovio.stroke.entity.PatientEntity
import okhttp3.RequestBody

/** 月报患者列表请求。 */
internal suspend fun requestPatientMonthlyReport(
    isFeedback: Int,
    type: String,
    ageGte: Int,
    ageLte: Int,
    bindingGte: String,
    bindingLte: String,
    dangerType: List<Int>,
    diseaseType: List<Int>,
    gender: Int,
    patientNameAndDiseaseType: String,
    model: PatientViewModel,
    teamId: String,
): BaseResponse<BaseDataList<PatientEntity>> {
    // A new PatientApi proxy is created from the base Retrofit on every call.
    val api = baseRetrofit.create(PatientViewModel.PatientApi::class.java)
    // The page number is read from followUpSecondState when the body is built, so pageNo must be
    // updated before calling. Every filter is sent as given, even zero ages or empty lists, and
    // the page size is fixed at 20.
    return api.fetchMonthlyPage(
        withRequestParams<RequestBody> {
            //回访状态
            put("isFeedback", isFeedback)
            //患者类型
            put("type", type)
            //年龄起始
            put("ageGte", ageGte)
            //年龄结束
            put("ageLte", ageLte)
            //绑定时间起始
            put("bindingGte", bindingGte)
            //绑定时间结束
            put("bindingLte", bindingLte)
            //风险等级
            put("dangerType", dangerType)
            //疾病类型
            put("diseaseType", diseaseType)
            //性别
            put("gender", gender)
            //患者姓名 or 诊断
            put("patientNameAndDiseaseType", patientNameAndDiseaseType)
            put("teamId", teamId)
            //页码
            put("page", model.followUpSecondState.value.pageNo)
            //页大小
            put("limit", 20)
        },
    )
}
