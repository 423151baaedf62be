/*
 * Immutable record of an id, name, avatar, count and send date.
 */
package com.norrovio.stroke.entity

data class FillInQuestionnaireEntity(
    val avatar : String,
    val fillInQuestionnaireSum : Int,
    val id : Long,
    val name : String,
    val sendDate : String
)
