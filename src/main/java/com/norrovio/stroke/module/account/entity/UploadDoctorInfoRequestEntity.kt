/*
 * Mutable request body carrying a doctor's certificates, expertise, introduction and id.
 */
package com.norrovio.stroke.module.account.entity

import com.dalbebex.comm.entity.DoctorCertEntity

/**
 * Every field defaults to empty but is nullable.
 */
data class UploadDoctorInfoRequestEntity(
    var certList: MutableList<DoctorCertEntity>? = mutableListOf(),
    var expertise: String? = "",
    var id: String? = "",
    var introduction: String? = "",
)
