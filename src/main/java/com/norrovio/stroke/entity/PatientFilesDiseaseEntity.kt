/*
 * Immutable holder of per-category disease counts plus a sum; nothing here computes or checks the
 * sum.
 */
package com.norrovio.stroke.entity

data class PatientFilesDiseaseEntity(
    val sum: Int,
    val ischemiaQuantity: Int,
    val haemorrhageQuantity: Int,
    val transienceQuantity: Int,
    val arachnoidQuantity: Int,
    val otherQuantity: Int,
    val unknownQuantity: Int,
)
