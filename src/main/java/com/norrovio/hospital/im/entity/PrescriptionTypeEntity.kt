/*
 * Wraps a single non-null integer prescription type in a data class.
 */
package com.norrovio.hospital.im.entity

data class PrescriptionTypeEntity(
    val type: Int,
)
