/*
 * Holds one screening doctor record with hospital, department, activity and screening ids. Every
 * field is nullable with a default, so an instance can be built from any subset of values. The two
 * lists declared as `var` can be replaced after construction, and the type list stays a Compose
 * `SnapshotStateList`.
 */
package com.norrovio.stroke.entity

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Default strings are empty and default ints null. Each construction evaluates
 * `mutableStateListOf()` again, so instances never share a default list.
 */
data class ZyScreeningDoctorDto constructor(
    val activityId: String? = "",
    val activityType: Int? = null,
    val avatar: String? = "",
    val createTime: String? = "",
    val deptId: String? = "",
    val deptName: String? = "",
    val doctorId: String? = "",
    val doctorName: String? = "",
    val hospitalId: String? = "",
    val hospitalName: String? = "",
    val id: String? = "",
    val idList: List<String>? = mutableStateListOf(),
    val isDeleted: Int? = null,
    val phone: String? = "",
    var screeningDoctorTypeList: SnapshotStateList<ScreeningDoctorType>? = mutableStateListOf(),
    val screeningId: String? = "",
    var screeningidList: List<String>? = mutableStateListOf(),
    val title: String? = "",
    val updateTime: String? = "",
) {

}
