/*
 * Carries one system message record with its text, link, button label, timing fields and read
 * state.
 */
package com.norrovio.stroke.module.myself.settings.entity

/**
 * No field has a default, so every caller must supply all sixteen values.
 */
data class SysMsgEntity(
     val typeDesc:String,
     val buttonName:String,
     val content:String,
     val contentType: String,
     val createTime: String,
     val estimatedSendingTime: String,
     val id: String,
     val isReaded: Int,
     val link: String,
     val userId: String,
     val userType: Int,
     val title: String,
     val type:Int,
     val sendMethod: Int,
     val status: String,
     val sendDate: String
)
