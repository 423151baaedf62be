package com.dalbebex.comm.entity

/**
 *
 * @Description: 筛选筛选实体类
 */
data class ScreeningFilterEntity(
    val id: Long? = -1,
    val surveyId: Long? = -1,
    val title: String? = "",
    val activityName: String? = "",
    val description: String? = "",
    val status: Int? = -1,
    val formType: Int? = -1,
    val activityId: Long? = -1
)
