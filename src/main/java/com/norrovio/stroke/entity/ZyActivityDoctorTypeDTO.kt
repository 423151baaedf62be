package com.norrovio.stroke.entity

import android.os.Parcelable
import androidx.compose.runtime.mutableStateListOf
import kotlinx.parcelize.Parcelize

/**
 * 活动专家类型
 */
@Parcelize
data class ZyActivityDoctorTypeDTO(
    var doctorNameList: MutableList<String>? = mutableStateListOf(),//专家姓名列表
    val typeId: String? = "",//类型Id
    val typeName: String? = ""//类型名称
) : Parcelable
