/*
 * Plain data holder pairing a Boolean flag named or with a description string.
 */
package com.norrovio.stroke.entity

data class SendTeamToDoEntity constructor(
 val or:Boolean,
 val describe:String,
)
