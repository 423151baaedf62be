/*
 * Holds one hospital visit record as a Parcelable value, so it can be passed in Android Bundles.
 */
package com.norrovio.stroke.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes every constructor property to the Parcel; only id is non-null.
 */
@Parcelize
data class HospitalVisitEntity(
    val gmtCreate: String?,
    val hospitalName: String?,
    val departmentName: String?,
    val id: String,
    val recordDate:String?,
    val hospitalVisitUrls:List<String>?,
    ) :Parcelable{
}
