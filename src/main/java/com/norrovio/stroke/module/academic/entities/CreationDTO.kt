/*
 * Holds one creation record; every field is nullable, so any missing value is simply null rather
 * than a construction failure.
 */
package com.norrovio.stroke.module.academic.entities

data class CreationDTO(
    val articleType: Any?,
    val content: String?,
    val coverUrl: String?,
    val createTime: String?, // 创建时间
    val description: String?,
    val doctorId: String?,
    val id: String?,
    val isDeleted: Int?,
    val mode: Int?,
    val title: String?, // 标题
    val updateTime: String?,
)
