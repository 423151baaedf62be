/*
 * Bank card account details; the branch and ID-card number may be null.
 */
package com.norrovio.stroke.module.myself.settings.entity

data class BankInfoEntity(
        val name: String,
        val bankNumber: String,
        val bankName: String,
        val bankBranch: String?,
        val idCardNum: String?
)
