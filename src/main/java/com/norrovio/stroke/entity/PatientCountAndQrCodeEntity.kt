/*
 * Holds a finished count and QR code text, and converts them to and from a Parcel for passing
 * between Android components.
 */
package com.norrovio.stroke.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 患者完成情况信息与二维码信息
 */
data class PatientCountAndQrCodeEntity(
    val finishCount:Long = 0,
    val qrCode:String = "",
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The long is written before the string, so createFromParcel must read them in this same
        // order.
        parcel.writeLong(finishCount)
        parcel.writeString(qrCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PatientCountAndQrCodeEntity> {
        override fun createFromParcel(parcel: Parcel): PatientCountAndQrCodeEntity {
            return PatientCountAndQrCodeEntity(
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PatientCountAndQrCodeEntity?> {
            return arrayOfNulls(size)
        }
    }

}
