/*
 * Defines an approval record for a doctor or team, with team details and a nested list of
 * DoctorTeamEntity, and makes it Parcelable. writeToParcel writes the fields in a fixed order.
 * Each nullable number is preceded by a 0/1 presence flag, while strings and string lists are
 * written directly. Creator.createFromParcel must read the same fields in exactly that order, so
 * adding, removing or reordering a field means changing both methods together.
 */
package com.dalbebex.comm.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 审核认证实体
 */
data class DoctorEntity(
    val id: Long? = null, val approveStatus: Int? = -1, val doctorTeamApproveStatus: Int? = -1,
    val because: String? = "",
    val createUserId: Long? = null, val createUserName: String? = "",
    val deptId: Long? = null,
    val doctorName: String? = "", val doctorPhone: String? = "",
    val hospitalId: Long? = null, val hospitalName: String? = "",
    val teamName: String? = "",
    val teamProfile: String? = "",
    val teamStatus: Int? = -1,
    // 我的团队 - 团队信息
    val doctorRole: Int? = 1,
    val createDays: Int? = 0,
    val patientCount: Int? = 0,
    val teamType: MutableList<String>? = mutableListOf<String>(),
    val teamQualification: MutableList<String>? = mutableListOf<String>(),
    val doctorTeamList: MutableList<DoctorTeamEntity>? = mutableListOf<DoctorTeamEntity>()
) : Parcelable {
    /**
     * Parcelable 序列化
     */
    override fun describeContents(): Int {
        // Returns 0 because no field carries a special object such as a file descriptor.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // Presence flag pattern: id = 5 writes 1 then 5L, while null writes only 0. The reader
            // therefore skips readLong when it sees 0.
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(id)
            }
            if (approveStatus == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(approveStatus)
            }
            if (doctorTeamApproveStatus == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(doctorTeamApproveStatus)
            }
            // writeString accepts null itself, so strings need no flag. A null here comes back as
            // null, not as the "" default.
            writeString(because)
            if (createUserId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(createUserId)
            }
            writeString(createUserName)
            if (deptId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(deptId)
            }
            writeString(doctorName)
            writeString(doctorPhone)
            if (hospitalId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(hospitalId)
            }
            writeString(hospitalName)
            writeString(teamName)
            writeString(teamProfile)
            if (teamStatus == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(teamStatus)
            }
            if (doctorRole == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(doctorRole)
            }
            if (createDays == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(createDays)
            }
            if (patientCount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(patientCount)
            }
            // writeStringList records null or the list contents; createStringArrayList on the read
            // side returns an ArrayList or null.
            writeStringList(teamType)
            writeStringList(teamQualification)
            // The team list is written as a flag, then a count, then each element's fields. For
            // example, two teams write 1, then 2, then the first team's fields followed by the
            // second team's fields.
            if (doctorTeamList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(doctorTeamList.size)
                doctorTeamList.forEach {
                    // Each element writes itself into the same Parcel with the same flags. Its
                    // output must match what DoctorTeamEntity.CREATOR reads back.
                    it.writeToParcel(out, flags)
                }
            }
        }
    }

    /**
     * Rebuilds a DoctorEntity from a Parcel produced by writeToParcel.
     */
    class Creator : Parcelable.Creator<DoctorEntity> {
        override fun newArray(size: Int): Array<DoctorEntity?> {
            return arrayOfNulls(size)
        }

        /**
         * Kotlin evaluates named arguments in the order they are written, so the reads below run
         * top to bottom and match the write order. The flag read always comes before its value.
         */
        override fun createFromParcel(parcel: Parcel): DoctorEntity = with(parcel) {
            DoctorEntity(
                id = if (readInt() == 0) null else readLong(),
                approveStatus = if (readInt() == 0) null else readInt(),
                doctorTeamApproveStatus = if (readInt() == 0) null else readInt(),
                because = readString(),
                createUserId = if (readInt() == 0) null else readLong(),
                createUserName = readString(),
                deptId = if (readInt() == 0) null else readLong(),
                doctorName = readString(),
                doctorPhone = readString(),
                hospitalId = if (readInt() == 0) null else readLong(),
                hospitalName = readString(),
                teamName = readString(),
                teamProfile = readString(),
                teamStatus = if (readInt() == 0) null else readInt(),
                doctorRole = if (readInt() == 0) null else readInt(),
                createDays = if (readInt() == 0) null else readInt(),
                patientCount = if (readInt() == 0) null else readInt(),
                teamType = createStringArrayList(),
                teamQualification = createStringArrayList(),
                doctorTeamList = if (readInt() == 0) {
                    // A 0 flag means the list was null, so no count or elements follow.
                    null
                } else {
                    // The count sizes the ArrayList up front and bounds the element loop. A count
                    // of 0 yields an empty list.
                    val count = readInt()
                    ArrayList<DoctorTeamEntity>(count).apply {
                        for (i in 0 until count) {
                            // Inside apply, `this` is the list, so this@with is needed to pass the
                            // Parcel itself.
                            add(DoctorTeamEntity.CREATOR.createFromParcel(this@with))
                        }
                    }
                },
            )
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DoctorEntity> = Creator()
    }
}
