/*
 * Carries a person's hospital and department details plus a mutable check flag, and lets the
 * record pass between Android components as a Parcelable. writeToParcel writes the nine strings
 * and then the flag. CREATOR reads them back in that same order to rebuild the object, so the two
 * methods must always change together.
 */
package com.dalbebex.comm.entity

import android.os.Parcel
import android.os.Parcelable

/**
 *
 * @Description: 医院实体类
 */
data class HospitalEntity(
    val id: String? = "",
    val name: String? = "",
    val deptId: String? = "",
    val deptName: String? = "",
    val hospitalId: String? = "",
    val hospitalName: String? = "",
    val avatar: String? = "",
    val phone: String? = "",
    val title: String? = "",
    var isChecked: Boolean = false,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(deptId)
        parcel.writeString(deptName)
        parcel.writeString(hospitalId)
        parcel.writeString(hospitalName)
        parcel.writeString(avatar)
        parcel.writeString(phone)
        parcel.writeString(title)
        // The boolean is stored as 1 or 0, and reading treats any nonzero int as true.
        parcel.writeInt(if (isChecked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HospitalEntity> {
        override fun createFromParcel(parcel: Parcel): HospitalEntity {
            // The arguments are positional, so each readString call must match the write order
            // above or the fields get swapped.
            return HospitalEntity(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<HospitalEntity?> {
            return arrayOfNulls(size)
        }

    }
}
