/*
 * Units for formatFileSize; Auto lets it pick one by size.
 */
package com.dalbebex.comm.utils

/**
 * 文件大小单位
 */
enum class SizeUnit {
    Byte,
    KB,
    MB,
    GB,
    TB,
    Auto //自动匹配单位
}
