/*
 * Binding record with bind time, doctor, department and hospital, each nullable.
 */
package com.norrovio.stroke.entity

data class BindInfo(
    val bindTime: String?,
    val departmentName: String?,
    val doctorName: String?,
    val hospitalName: String?
)
