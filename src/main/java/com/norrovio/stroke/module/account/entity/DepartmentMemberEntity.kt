/*
 * Read-only display data for one department member: avatar, name and title.
 */
package com.norrovio.stroke.module.account.entity

data class DepartmentMemberEntity(
    val avatar: String,
    val name: String,
    val titleName: String
)
