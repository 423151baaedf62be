/*
 * Describes one paid order with its patient details and refund data.
 */
package com.norrovio.stroke.module.myself.settings.entity

/**
 * payPrice is the only Float field, and refundStatus is a raw Int.
 */
data class IncomeOrderEntity(
    val age: Int,
    val gender: String,
    val bossRefundReason: String,
    val complaint: String,
    val number: String,
    val payPrice: Float,
    val patientName: String,
    val payTime: String,
    val refundTime: String,
    val refundApplyTime: String,
    val refundStatus: Int
)
