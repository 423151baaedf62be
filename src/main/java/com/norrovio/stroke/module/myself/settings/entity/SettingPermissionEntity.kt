/*
 * Models one settings row: name, description, optional permission, mutable flag.
 */
package com.norrovio.stroke.module.myself.settings.entity

data class SettingPermissionEntity(
    val name:String,
    val desc:String,
    val permission:String = "",
    var set:Boolean = false
)
