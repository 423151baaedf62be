/*
 * Carries a monthly report's id, feedback flag and month, and converts them to and from a Parcel
 * for passing between Android components.
 */
package com.norrovio.stroke.entity

import android.os.Parcel
import android.os.Parcelable

data class MonthlyReportEntity(
    val id: String?,
    val isFeedback: Int?,
    val monthDate: String?
):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // The nullable Int is written as a marker: 0 for null, or 1 followed by the value.
        if (isFeedback == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(isFeedback)
        }
        parcel.writeString(monthDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MonthlyReportEntity> {
        override fun createFromParcel(parcel: Parcel): MonthlyReportEntity {
            // Reads fields in write order; a 0 marker yields null and skips reading the value.
            return MonthlyReportEntity(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MonthlyReportEntity?> {
            return arrayOfNulls(size)
        }
    }

}
