/*
 * Parcelable pair of a service-type id and its display name; writeToParcel and createFromParcel
 * must keep id before typeName.
 */
package com.norrovio.stroke.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 服务类型数据
 */
data class ScreeningType constructor(
        val id: String? = "",
        val typeName: String? = ""
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(
            dest: Parcel,
            flags: Int
    ) = with(dest) {
        writeString(id)
        writeString(typeName)

        // Makes the with() expression evaluate to Unit, as writeToParcel requires.
        Unit
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ScreeningType> {
            override fun createFromParcel(source: Parcel): ScreeningType = source.run {
                ScreeningType(
                        readString(),
                        readString())
            }

            // Returns an array of nulls of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<ScreeningType?> = arrayOfNulls(size)
        }
    }
}
