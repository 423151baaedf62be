/*
 * Immutable counts per risk factor plus a sum field; as a data class it gives value equality and
 * copy().
 */
package com.norrovio.stroke.entity

data class PatientFilesRiskFactorsEntity(
    val obesityQuantity: Int,
    val overweightQuantity: Int,
    val smokeQuantity: Int,
    val coronaryHeartDiseaseQuantity: Int,
    val atrialFibrillationQuantity: Int,
    val hyperlipidemiaQuantity: Int,
    val hyperglycemiaQuantity: Int,
    val hypertensionQuantity: Int,
    val sum: Int,
)
