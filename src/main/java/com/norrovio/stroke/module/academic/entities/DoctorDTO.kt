/*
 * Holds a doctor profile as an immutable record of nullable values, with no logic of its own.
 */
package com.norrovio.stroke.module.academic.entities

/**
 * Equality, hashCode, copy and toString use every constructor property; fields typed Any? carry no
 * type guarantee, so readers must check or cast them.
 */
data class DoctorDTO (
    val accountStatus: Any?,
    val accountType: Any?,
    val authStatus: Int?,
    val avatar: String?,
    val bankBranch: Any?,
    val bankName: Any?,
    val bankNumber: Any?,
    val birthday: String?,
    val certList: Any?,
    val createTime: String?,
    val creationGuidanceFlag: Int?,
    val deptId: String?,
    val deptName: String?,
    val doctorRole: Int?,
    val email: Any?,
    val expertise: String?,
    val gender: String?,
    val hospitalId: String?,
    val hospitalName: String?,
    val id: String?,
    val idcard: String?,
    val idcardStatus: Int?,
    val imId: Any?,
    val introduction: String?,
    val isDeleted: Int?,
    val lastApplyAuditTime: Any?,
    val name: String?,
    val phone: String?,
    val practiceCertNo: Any?,
    val qualificationCertNo: Any?,
    val title: String?,
    val titleCertNo: Any?,
    val updateTime: String?
)
