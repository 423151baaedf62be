/*
 * Groups two cumulative income strings with a replaceable list of income records.
 */
package com.norrovio.stroke.module.myself.settings.entity

data class IncomeBillInfoEntity(
    val cumulativeAfterIncome: String,
    val cumulativeFrontIncome: String,
    var dtoList: List<IncomeEntity>
)
