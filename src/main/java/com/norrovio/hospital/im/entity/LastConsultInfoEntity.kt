/*
 * Holds a consult's doctor and patient identifiers, where only consultRecordId may be null.
 */
package com.norrovio.hospital.im.entity

data class LastConsultInfoEntity(
    val consultRecordId: String?,
    val doctorId: String,
    val patientMemberId: String,
    val patientMemberImId: String
)
