/*
 * Physical examination report that moves between screens as a Parcelable. Its fields are written
 * and read back in the same order.
 */
package com.norrovio.stroke.entity

import android.os.Parcel
import android.os.Parcelable

data class BodyInspectionEntity(
    val gmtCreate: String?,
    val id: String,
    val physicalExaminationDate: String?,
    val reportName: String?,
    val medicalReportUrls:List<String>?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(gmtCreate)
        dest.writeString(id)
        dest.writeString(physicalExaminationDate)
        dest.writeString(reportName)
        // A null URL list is written as length -1, and createStringArrayList turns that back into
        // null.
        dest.writeStringList(medicalReportUrls)
    }

    override fun describeContents(): Int {
       return 0
    }

    companion object CREATOR : Parcelable.Creator<BodyInspectionEntity> {
        override fun createFromParcel(parcel: Parcel): BodyInspectionEntity {
            // Only id is read with !!, matching its non-null type; the other strings stay
            // nullable.
            return BodyInspectionEntity(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<BodyInspectionEntity?> {
            return arrayOfNulls(size)
        }
    }


}
