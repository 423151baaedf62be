/*
 * Holds one screening activity record: location, hospital, doctor, schedule, application status
 * and nested doctor-type, team, file and screening-type lists. Text fields default to empty
 * strings, numeric fields to null, and only the var fields can be reassigned.
 */
package com.norrovio.stroke.entity

import androidx.compose.runtime.mutableStateListOf

/**
 * Default lists are built fresh for each instance; three are Compose snapshot lists whose changes
 * Compose observes, while the screening-type list is a plain ArrayList that it does not. copy()
 * shares these list objects, so editing a copy's list also changes the original.
 */
data class EventScreeningEntity(
    /**
     * 活动Code
     */
    var activityId: String? = "",
    /**
     * 活动名称
     */
    val activityName: String? = "",
    var address : String? = "" ,  // 具体地址
    var activityAddress: String? = "",
    /**
     * 客户端-申请状态
     */
    val applyStatus: Int? = null,
    var city: String? = "",
    var cityId: String? = "",
    val createTime: String? = "",
    val creator: Int? = null,
    /**
     * 区县
     */
    var district: String? = "",
    /**
     * 区县ID
     */
    var districtId: String? = "",
    /**
     * 结束时间: 时
     */
    var endClock: String? = "",
    var hospitalId: String? = "",
    var hospitalName: String? = "",
    val id: String? = "",
    var doctorId: String? = "",
    val isDeleted: Int? = null,
    var materialRecipient: String? = "",
    var province: String? = "",
    var provinceId: String? = "",
    var recipientPhone: String? = "",
    val rejectReason: String? = "",
    /**
     * 结束时间
     */
    var starTime: String? = "",
    /**
     * 开始时间: 时
     */
    var startClock: String? = "",
    /**
     * 开始时间
     */
    var startDate: String? = "",
    val updateTime: String? = "",
    /**
     * 剩余名额
     */
    val cityResidueNum: Int? = null,
    var zyActivityDoctorTypeDTOList: List<ZyActivityDoctorTypeDTO>? = mutableStateListOf(),
    /*团队列表*/
    var zyScreeningDoctorDtoList: List<ZyScreeningDoctorDto>? = mutableStateListOf(),
    /*文件列表*/
    var zyScreeningFileDtoList: List<ZyScreeningFileDto>? = mutableStateListOf(),
    /*筛查类型列表*/
    var zyScreeningTypeList: ArrayList<ScreeningType>? = arrayListOf()
)
