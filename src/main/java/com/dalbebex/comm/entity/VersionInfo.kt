/*
 * Holds one version record as strings, except updateType, which is the only numeric field.
 */
package com.dalbebex.comm.entity

data class VersionInfo(
    val clientType: String,
    val content: String,
    val downloadCount: String,
    val fileUri: String,
    val id: String,
    val isNew: String,
    val releaseTime: String,
    val updateType: Int,
    val version: String,
    val versionFlag: String,
    val versionStatus: String,
    val state: String
)
