/*
 * Describes one income record for a doctor and department over a settlement period.
 */
package com.norrovio.stroke.module.myself.settings.entity

/**
 * All amounts and dates are kept as strings, not numbers.
 */
data class IncomeEntity(
    val afterTaxIncome: String,
    val departmentId: Long,
    val departmentName: String,
    val doctorId: Long,
    val doctorName: String,
    val gmtCreate: String,
    val gmtModified: String,
    val id: Long,
    val phone: String,
    val rreTaxIncome: String,
    val settlementEndDate: String,
    val settlementStartDate: String,
    val taxAmount: String
)
