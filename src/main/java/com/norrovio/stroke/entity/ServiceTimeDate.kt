package com.norrovio.stroke.entity

/**
 * 服务时段
 */
data class ServiceTimeDate(
    val endTime: String,//时间结束
    val startTime: String//时间开始
)
