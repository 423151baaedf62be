/*
 * Carries one doctor's membership in a team (ids, names, avatar, title, role and two approval
 * statuses) as an Android Parcelable, so it can be passed between components as an Intent extra or
 * Bundle value. writeToParcel flattens the fields into a Parcel in a fixed order, and the nested
 * Creator, exposed through CREATOR, rebuilds an instance by reading them back in that same order.
 */
package com.dalbebex.comm.entity

import android.os.Parcel
import android.os.Parcelable

data class DoctorTeamEntity(
    val id: Long? = null,
    val approveStatus: Int? = -1,
    val doctorTeamApproveStatus: Int? = -1,
    val avatar: String? = "",
    val because: String? = "",
    val doctorId: Long? = null,
    val doctorName: String? = "",
    val teamId: Long? = null,
    val teamName: String? = "",
    val teamRole: Int? = 0,
    val title: String? = ""
) : Parcelable {

    // Each nullable number is preceded by a presence flag (0 = null, 1 = value follows).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        if (approveStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(approveStatus)
        }
        if (doctorTeamApproveStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(doctorTeamApproveStatus)
        }
        // writeString accepts null directly, so the String fields need no presence flag.
        parcel.writeString(avatar)
        parcel.writeString(because)
        if (doctorId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(doctorId)
        }
        parcel.writeString(doctorName)
        if (teamId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(teamId)
        }
        parcel.writeString(teamName)
        if (teamRole == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(teamRole)
        }
        parcel.writeString(title)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DoctorTeamEntity> {
        override fun createFromParcel(parcel: Parcel): DoctorTeamEntity {
            // Arguments are read positionally and must mirror writeToParcel exactly, including
            // Long versus Int reads; for example, a null id writes only flag 0, so the next
            // readInt is already approveStatus's flag.
            return DoctorTeamEntity(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        /**
         * The framework fills the null slots when unparcelling arrays.
         */
        override fun newArray(size: Int): Array<DoctorTeamEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DoctorTeamEntity> = Creator()
    }
}
