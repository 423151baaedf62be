/*
 * Immutable female, male and sum counts; the sum is stored, not computed here.
 */
package com.norrovio.stroke.entity

data class PatientFilesGenderEntity(
    val femaleNumber: Int,
    val maleNumber: Int,
    val sum: Int,
)
