/*
 * Serializable record of a chosen merchant: identifiers, name, and an optional goods count.
 */
package com.norrovio.hospital.im.entity

import java.io.Serializable

data class ChoosePharmacyDataEntity(
    val goodsNumber: Int? = null,
    val merchantId: String,
    val merchantName: String,
    val tenantId: String
) : Serializable
