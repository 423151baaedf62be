package com.dalbebex.comm.entity

import d6.c_2

/**
 * Renaming accessToken or baseInfo leaves the "token" and "doctorInfo" strings given to c_2
 * unchanged.
 */
data class UserBaseInfoEntity(
    @c_2("token")
    val accessToken: String,
    @c_2("doctorInfo")
    val baseInfo: UserEntity,
    val id: String,
    val userId: String,
    val expire:String
)
