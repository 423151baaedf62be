/*
 * Patient record with age, gender, id, name, avatar and main diagnosis, exposed through
 * BottomPatientEntity.
 */
package com.norrovio.stroke.entity

import com.dalbebex.comm.entity.BottomPatientEntity

data class NewBindPatientEntity(
    override val age: Int,
    override val gender: Int,
    override val id: String,
    override val name: String,
    override val avatar: String,
    override val mainDiagnosis: String
): BottomPatientEntity
