package com.norrovio.stroke.entity

/**
 * Record of one agreement signed by a user; every field is a non-null string.
 */
data class SignAgreementEntity(
    val agreementId: String,//协议id
    val agreementTypeCode: String,//协议类型
    val agreementVersion: String,//协议版本
    val signTime: String,//签署时间
    val userType: String,//用户类型
    val userId: String//用户ID
)
