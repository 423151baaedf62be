package com.norrovio.stroke.module.activityCenter.entities

/**
 * 活动关系方DTO
 */
data class ActivityDoctorDTO(
    val activityDTO: Any,
    val activityId: String,
    val aiNum: Int,
    val auditStatus: Int,
    val contentList: Any,
    val createTime: String,
    val doctorAuthStatus: Int,
    val doctorDTO: Any,
    val doctorId: String,
    val failReason: Any,
    val id: String,
    val isDeleted: Int,
    val reportParamBody: Any,
    val signUrl: Any,
    val updateTime: String
)
