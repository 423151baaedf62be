/*
 * Mutable request body for creating a team; every field except hospitalId has a default, and id
 * starts as null.
 */
package com.norrovio.stroke.module.account.entity

data class CreateTeamRequestEntity(
    var id: Long? = null,
    var doctorName: String = "",
    var doctorPhone: String = "",
    var hospitalId: Long,
    var hospitalName: String = "",
    var teamName: String = "",
    var teamProfile: String = "",
    var teamQualification: MutableList<String> = mutableListOf(),
    var teamType: MutableList<String> = mutableListOf()
)
