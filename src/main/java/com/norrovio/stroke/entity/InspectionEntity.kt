/*
 * Holds one inspection report record as a Parcelable value.
 */
package com.norrovio.stroke.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcel code from the constructor properties; every field except id may be
 * null.
 */
@Parcelize
data class InspectionEntity(
    val gmtCreate: String?,
    val hospitalName: String?,
    val id: String,
    val inspectionDate:String?,
    val reportType:String?,
    val reportDescription:String?,
    val inspectionUrls:List<String>?,
) :Parcelable{
}
