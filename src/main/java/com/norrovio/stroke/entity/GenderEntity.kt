/*
 * Mutable Parcelable gender option whose fields can change in place.
 */
package com.norrovio.stroke.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GenderEntity(
    var gender: String,
    var genderValue: Int,
    var selected: Boolean
) : Parcelable {
    /**
     * Defaults to an empty label, value 0 and unselected.
     */
    constructor() : this("", 0, false)
}
