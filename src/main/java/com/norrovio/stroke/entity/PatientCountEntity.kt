package com.norrovio.stroke.entity

/**
 * 我的患者数，科室内患者数
 */
data class PatientCountEntity(
    val myPatientNumber: Int,
    val teamPatientNumber: Int
)
