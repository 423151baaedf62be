package com.dalbebex.comm.entity

/**
 *
 * @Description: 平台工具实体类
 */
data class PlatformToolEntity(
    val imageIcon: Int,
    val text: String,
    val urlPath: String
)
