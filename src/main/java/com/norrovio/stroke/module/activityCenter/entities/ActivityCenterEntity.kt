/*
 * Holds one activity-center record with its nested related-party DTO, and derives a display string
 * for the activity period from the start and end times.
 */
package com.norrovio.stroke.module.activityCenter.entities

import com.dalbebex.comm.utils.DateUtils

/**
 * 活动中心返回数据
 */
data class ActivityCenterEntity(
    val activityDoctorDTO: ActivityDoctorDTO,   //活动关系方DTO实体
    val activityDoctorList: Any,
    val activityStatus: Int,
    val agreementUrl: String,   //协议URL
    val aiNum: Int,
    val auditStatus: Int,
    val cooperationType: Int,
    val createTime: String,
    val endTime: String,    //活动结束时间
    val enterType: Int,
    val failReason: Any,
    val id: String,
    val introduction: String,
    val kvUrl: String,
    val name: String,   //活动名称
    val param: Any,
    val platform: Int,
    val qrCode: String,
    val startTime: String,  //活动开始时间
    val status: Int,
    val taskType: Int,
    val teamType: Int,
    val type: Int,
    val updateTime: String,
    val zoneName: String
){
    /**
     * This is a getter, not a stored property, so it is rebuilt on each access and always follows
     * startTime and endTime.
     */
    val activityRange: String get() {
        // Each time goes through DateUtils.cutToDate and its dashes become dots, so x-y-z shows as
        // x.y.z; a null result appears as the text null.
        return "活动周期：${DateUtils.cutToDate(startTime)?.replace("-", ".")} - ${DateUtils.cutToDate(endTime)?.replace("-", ".")}"
    }
}
