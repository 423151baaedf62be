/*
 * Wraps an update response: a status code, a Data payload and a message.
 */
package com.dalbebex.comm.entity

data class UpdateEntity(
    val code: Int,
    val data: Data,
    val msg: String
)
