/*
 * Holds whether message notifications are allowed, defaulting to true if the constructor omits it.
 */
package com.norrovio.stroke.module.myself.settings.entity

data class PushStatusEntity(
    val allowMsgNotify: Boolean = true
)
