/*
 * Bank record; implementing Serializable lets it travel in Bundles or Intents.
 */
package com.norrovio.stroke.module.myself.settings.entity

import java.io.Serializable

data class BankEntity(
    val id: Int,
    val name: String,
    val sort: String
) : Serializable
