/*
 * Holds login request fields; only loginChannel lacks a default, while loginPlatform defaults to 5
 * and role to "1".
 */
package com.norrovio.stroke.module.account.entity

data class LoginRequestEntity(
    var loginChannel: Int,
    var phoneAppToken: String? = "",
    var loginPlatform: Int = 5,
    var password: String? = "",
    var mobile: String? = "",
    var vcode: String? = "",
    var role: String? = "1"
)
