package com.norrovio.stroke.entity

/**
 * 某日的服务时段数据实体
 */
data class ServiceTimeWeekEntity(
    val date: String,//日期
    val morningDateList: List<ServiceTimeDate>,//上午的服务时段信息
    val afternoonDateList: List<ServiceTimeDate>,//下午的服务时段信息
    val eveningDateList: List<ServiceTimeDate>//晚上的服务时段信息
)
