/*
 * Holds a refusal record for a doctor (record id, doctor id, a numeric refuse type and an optional
 * reason) as a Parcelable; the nested Creator reads the fields back in the order writeToParcel
 * writes them.
 */
package com.dalbebex.comm.entity

import android.os.Parcel
import android.os.Parcelable

data class FailReasonEntity(val id: String,
                            val doctorId: String,
                            val refuseType: Int,
                            val reason: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(doctorId)
        // refuseType is a non-null Int, so it is written without a presence flag.
        parcel.writeInt(refuseType)
        parcel.writeString(reason)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FailReasonEntity> {
        override fun createFromParcel(parcel: Parcel): FailReasonEntity {
            return FailReasonEntity(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<FailReasonEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FailReasonEntity> = Creator()
    }
}
