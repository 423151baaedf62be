package com.norrovio.stroke.entity

/**
 * 我的会诊
 */
data class MyConsultEntity(
    val patientName: String,
    val patientAge: Int,
    val gender: Int,
    val desc: String,
    val date: String,
    val state: Int,
    val id: String
)
