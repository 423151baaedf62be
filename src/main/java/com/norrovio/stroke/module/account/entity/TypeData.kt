/*
 * Parcelable label/value entry that also carries the id of its parent type.
 */
package com.norrovio.stroke.module.account.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class TypeData(val dictLabel: String, val dictValue: String, val id: String, val dictTypeId: String): Parcelable
