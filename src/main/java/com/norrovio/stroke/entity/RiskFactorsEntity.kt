/*
 * Mutable risk-factor entry that Android can send through a Parcel; the write side and the read
 * side must use the same field order.
 */
package com.norrovio.stroke.entity

import android.os.Parcel
import android.os.Parcelable

data class RiskFactorsEntity(
    var riskFactors: String,
    var riskFactorsValue: Int,
    var selected: Boolean,
) : Parcelable {

    constructor() : this("", 0, false)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(riskFactors)
        out.writeInt(riskFactorsValue)
        // The boolean is written as 1 or 0; reading treats any nonzero value as true.
        out.writeInt(if (selected) 1 else 0)
    }

    companion object {
        /**
         * CREATOR is exposed as a static field so the Parcelable runtime can find it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RiskFactorsEntity> = Creator()
    }

    class Creator : Parcelable.Creator<RiskFactorsEntity> {
        override fun createFromParcel(parcel: Parcel): RiskFactorsEntity {
            return RiskFactorsEntity(parcel.readString()!!, parcel.readInt(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<RiskFactorsEntity?> {
            return arrayOfNulls(size)
        }
    }
}
