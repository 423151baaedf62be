package com.dalbebex.comm.entity

import com.google.gson.annotations.SerializedName

/**
 * Renaming accessToken or baseInfo leaves the "token" and "doctorInfo" strings given to SerializedName
 * unchanged.
 */
data class UserBaseInfoEntity(
    @SerializedName("token")
    val accessToken: String,
    @SerializedName("doctorInfo")
    val baseInfo: UserEntity,
    val id: String,
    val userId: String,
    val expire:String
)
