/*
 * Parcelable disease option that pairs a label and a numeric value with a mutable selected flag.
 */
package com.norrovio.stroke.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class DiseaseEntity constructor(
    var disease: String = "",
    var diseaseValue: Int = 0,
    var selected: Boolean = false
) : Parcelable
