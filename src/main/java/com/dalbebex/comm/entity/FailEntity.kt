/*
 * Holds one failed field entry (an id, a field name, its Chinese display name and an optional
 * reason) as a Parcelable; writeToParcel and the nested Creator write and read the four strings in
 * the same order.
 */
package com.dalbebex.comm.entity

import android.os.Parcel
import android.os.Parcelable

data class FailEntity(val id: String,
                      val fieldName: String,
                      val fieldChineseName: String,
                      val because: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(fieldName)
        parcel.writeString(fieldChineseName)
        parcel.writeString(because)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FailEntity> {
        override fun createFromParcel(parcel: Parcel): FailEntity {
            return FailEntity(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<FailEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FailEntity> = Creator()
    }
}
