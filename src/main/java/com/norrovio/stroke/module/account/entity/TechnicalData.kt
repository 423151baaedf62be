/*
 * Parcelable label/value entry with an id and an integer sort order.
 */
package com.norrovio.stroke.module.account.entity

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Gson maps the JSON key dictName onto dictLabel.
 */
@Parcelize
data class TechnicalData(
    @SerializedName("dictName")
    val dictLabel: String,
    val dictValue: String,
    val id: String,
    val sort: Int,

    ) : Parcelable
