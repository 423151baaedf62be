/*
 * Immutable label record; every field is nullable, so callers must handle missing values.
 */
package com.norrovio.stroke.module.academic.entities

data class Label(
    val createTime: String?,
    val id: String?,
    val isDeleted: Int?,
    val label: String?,
    val scene: Int?,
    val type: Int?,
    val updateTime: String?
)
