/*
 * Service pack id, cover image and name; isChecked is mutable and defaults to false.
 */
package com.norrovio.stroke.entity

data class RelationServicePackEntity(
    val id: Long,
    val coverImg: String,
    val name: String,
    var isChecked: Boolean = false,
)
