/*
 * Holds a service pack's id, cover image and title, all non-null.
 */
package com.norrovio.stroke.module.account.entity

data class ServicePackEntity(
    val id: Long,
    val coverImg: String,
    val title: String
)
