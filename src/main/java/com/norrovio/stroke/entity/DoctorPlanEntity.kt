/*
 * Models one consultation appointment and turns its numeric appointmentStatus and string
 * detailStatus codes into display text: a button label, a status label and a cancellation reason.
 * Only the button label depends on the clock, and only for status 1, where it compares startTime
 * with the current time.
 */
package com.norrovio.stroke.entity

import com.blankj.utilcode.util.TimeUtils

data class DoctorPlanEntity(
    val appointmentStatus: Int,
    val doctorId: String,
    val patientImId: String,
    val roomId: String,
    val doctorName: String,
    val startTime: String,
    val endTime: String,
    val id: String,
    val patientId: String,
    val patientName: String,
    val planId: String,
    val scheduleId: String,
    val trainingName: String,
    val age: Int,           //"年龄"
    val gender: Int,
    val chiefContent: String,
    val chiefPictureUrls: List<String>,
    val editable: Boolean,  //是否可编辑
    val serviceTypeDesc: String,
    val serviceName: String,
    val suggest: String,
    val conclusion: String,
    val detailStatus: String,
    var isClosest: Boolean = false
) {

    /*
       Status 1: start time reached -> 立即进入,
       within 15 minutes before start -> 提前进入, otherwise -> 查看预约
     */
    fun getBtnName(): String {
        val btnName = when (appointmentStatus) {
            1 -> {
                // seconds remaining until the start time
                val span = TimeUtils.getTimeSpanByNow(startTime, 1000)
                // Because span is start minus now, a start 600 seconds away gives 600 ≤ 900 and
                // shows 提前进入. A start 901 seconds or more away falls through to 查看预约.
                when {
                    span <= 0 -> "立即进入"
                    span <= 15 * 60 -> "提前进入"
                    else -> "查看预约"
                }
            }
            // Status 2 allows entry whatever the time.
            2 -> "立即进入"
            // Statuses 3 and 5 share the same label here and in getConsultStatus.
            3, 5 -> "咨询小结"
            4 -> "查看详情"
            else -> "查看预约"
        }

        return btnName
    }

    fun getConsultStatus(): String {
        // Unknown codes fall back to 待接诊, the same label as status 1.
        val consultStatus = when (appointmentStatus) {
            1 -> "待接诊"
            2 -> "进行中"
            3, 5 -> "已接诊"
            4 -> "已取消"
            else -> "待接诊"
        }
        return consultStatus
    }

    fun getCancelReason(): String {
        // detailStatus is matched as text, so only exactly "4", "5" or "6" yields a reason.
        // Anything else gives the placeholder.
        val reason = when (detailStatus) {
            "4" -> "您未按时参与，服务已结束"
            "5" -> "患者超时未上线，医生已无责取消"
            "6" -> "医生超时未上线，患者已无责取消"
            else -> "---"
        }
        return reason
    }

}
