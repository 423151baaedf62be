/*
 * Holds one agreement record; the settings agreement list displays only its name.
 */
package com.norrovio.stroke.module.myself.settings.entity

data class AgreementUpdateEntity(
    val content: String,
    val id: String,
    val link: String,
    val name: String,
    val platform: Int,
    val resign: Int,
    val needSigned: Int,
    val typeCode: String,
    val typeName: String,
    val version: String
)
