/*
 * Holds bank account details; only bankBranch and idCardNum may be null.
 */
package com.norrovio.stroke.module.myself.settings.entity

data class BankInfoPostEntity(
    val bankAccountName: String,
    val bankNumber: String,
    val bankName: String,
    val bankBranch: String?,
    val idCardNum: String?
)
