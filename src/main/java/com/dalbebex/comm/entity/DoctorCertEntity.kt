/*
 * Doctor certificate record made Parcelable by hand. writeToParcel and createFromParcel use the
 * same fixed order: id, doctorId, certType, fileId, fileUrl, sort. Changing the order on only one
 * side would misread every field after it.
 */
package com.dalbebex.comm.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 证件
 */

data class DoctorCertEntity (
    val id: String,
    val doctorId: String,
    val certType: Int,
    val fileId: Int,
    val fileUrl: String,
    val sort: Int
) :Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DoctorCertEntity> = Creator()
    }

    class Creator : Parcelable.Creator<DoctorCertEntity> {
        /**
         * Each string read uses !!, so a null written for id, doctorId or fileUrl throws
         * NullPointerException here.
         */
        override fun createFromParcel(parcel: Parcel): DoctorCertEntity {
            return DoctorCertEntity(
                parcel.readString()!!, // id，使用非空断言
                parcel.readString()!!, // doctorId，使用非空断言
                parcel.readInt(), // certType
                parcel.readInt(), // fileId
                parcel.readString()!!, // fileUrl，使用非空断言
                parcel.readInt() // sort
            )
        }

        /**
         * Every slot in the returned array starts null.
         */
        override fun newArray(size: Int): Array<DoctorCertEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(doctorId)
        out.writeInt(certType)
        out.writeInt(fileId)
        out.writeString(fileUrl)
        out.writeInt(sort)
    }
}
