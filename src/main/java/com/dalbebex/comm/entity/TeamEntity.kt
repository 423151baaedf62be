/*
 * Carries one team's id, name, hospital and approval status between Android components as a
 * Parcelable. writeToParcel and the private Parcel constructor, reached through CREATOR, must keep
 * the same field order.
 */
package com.dalbebex.comm.entity

import android.os.Parcel
import android.os.Parcelable

data class TeamEntity(
    val id: Long,
    val teamName: String,
    val hospitalId: String,
    val hospitalName: String,
    val approveStatus: Int,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<TeamEntity> {
        override fun createFromParcel(parcel: Parcel): TeamEntity {
            return TeamEntity(parcel)
        }

        override fun newArray(size: Int): Array<TeamEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads in writeToParcel's order (long, three strings, int); a null string read here throws at
     * !! instead of building a team.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readLong(),
        teamName = parcel.readString()!!,
        hospitalId = parcel.readString()!!,
        hospitalName = parcel.readString()!!,
        approveStatus = parcel.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(teamName)
        parcel.writeString(hospitalId)
        parcel.writeString(hospitalName)
        parcel.writeInt(approveStatus)
    }

}
