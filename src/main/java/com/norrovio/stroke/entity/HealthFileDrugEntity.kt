package com.norrovio.stroke.entity

/**
 * 用药详情
 */
data class HealthFileDrugEntity(
    val anticoagulantList : List<String>?,
    val antiplateletList : List<String>?,
    val contraceptive : String?,
    val createUserId : String?,
    val createUserName: String?,
    val gmtCreate : String?,
    val gmtModified : String?,
    val hypoglycemic : String?,
    val hypotensor : String?,
    val hypotensorList : List<String>?,
    val lipidLoweringList : List<String>?,
    val moreDrugs : String?,
    val patientId : String?,
    val updateUserId : String?,
    val updateUserName: String?
)
