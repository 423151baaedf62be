/*
 * Holds one academic article record as plain data. Every property is nullable and none has a
 * default, so each construction must pass all thirty-one values, null included, and readers must
 * null-check them.
 */
package com.norrovio.stroke.module.academic.entities

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Properties typed Any? have no fixed shape, so code reading them must cast; generated equality
 * and copy cover every property.
 */
@StabilityInferred(parameters = 0)
data class AcademicArticleEntity(
    val activityDTO: Any?,
    val aiUseCount: Int?,
    val browseNumber: String?,
    val createTime: String?,
    val creationDTO: CreationDTO?,
    val doctorDTO: DoctorDTO?,
    val doctorId: String?,
    val failReason: Any?,
    val firstSubmitReviewTime: String?,
    val id: String?,
    val isDeleted: Int?,
    val issueId: String?,
    val issueMark: String?,
    val labelList: List<Label>?,
    val lastReviewTime: Any?,
    val lukDTO: Any?,
    val publishLocation: Int?,
    val publishLocationStatus: Int?,
    val publishStatus: Int?,
    val publishTime: String?,
    val qrCode: String?,
    val recordId: Any?,
    val shareUrl: String?,
    val status: Int?,
    val targetId: String?,
    val title: String?,
    val topStatus: Int?,
    val type: Int?,
    val updateTime: String?,
    val zoneIdList: Any?,
    val zoneList: List<Any?>?
)
