/*
 * A screening file record that links a file path and its integer type to an activity, an apply id
 * and a screening.
 */
package com.norrovio.stroke.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ZyScreeningFileDto constructor(
    val activityId: String? = "",
    val applyId: String? = "",
    val createId: String? = "",
    val createTime: String? = "",
    val filePath: String? = "",
    val fileType: Int? = null,
    val id: String? = "",
    val isDeleted: Int? = null,
    val screeningId: String? = "",
    val updateTime: String? = "",
) : Parcelable
