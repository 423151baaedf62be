/*
 * Carries a list of items, a hasNext flag and an integer total.
 */
package com.dalbebex.comm.network.bean

data class BaseDataList<T>(
    val hasNext: Boolean,
    val list: List<T>,
    val total: Int
)
