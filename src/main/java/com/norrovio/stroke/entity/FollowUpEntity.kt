/*
 * Immutable follow-up record linking patient and questionnaire ids with a review status and date
 * strings.
 */
package com.norrovio.stroke.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable implementation.
 */
@Parcelize
data class FollowUpEntity(
    val id: Long,
    val patientId: Long,
    val patientName: String,

    val questionnaireId: Long,
    val questionnaireName: String,

    val reviewStatus: Int,

    val gmtCreate: String,
    val sendDate: String,
    val submitDate: String
) : Parcelable
