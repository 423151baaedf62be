package com.norrovio.stroke.entity

import androidx.compose.runtime.internal.StabilityInferred

/**
 * 年龄区间实体类
 */

@StabilityInferred(parameters = 0)
data class PatientFilesAgeEntity(
    val sum: Int,
    val maleNumberSeventy: Int,
    val femaleNumberSeventy: Int,
    val maleNumberSixty: Int,
    val femaleNumberSixty: Int,
    val maleNumberFifty: Int,
    val femaleNumberFifty: Int,
    val maleNumberForty: Int,
    val femaleNumberForty: Int,
    val maleNumberFortyFollowing: Int,
    val femaleNumberFortyFollowing: Int
)
