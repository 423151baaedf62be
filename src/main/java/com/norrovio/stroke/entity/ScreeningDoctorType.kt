/*
 * Parcelable carrier for one screening-doctor and screening-type record, so it can be passed
 * between Android components in a Parcel. writeToParcel flattens the fields in a fixed order, and
 * CREATOR.createFromParcel rebuilds them in that same order. Both sides must change together
 * whenever a field is added, removed or moved. The two nullable Int fields use a flag-then-value
 * encoding, while the strings rely on Parcel's own null handling.
 */
package com.norrovio.stroke.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 服务医生类型数据
 */
data class ScreeningDoctorType constructor(
        val activityId: String? = "",
        val applyId: String? = "",
        val createTime: String? = "",
        val doctorId: String? = "",
        val doctorName: String? = "",
        val id: String? = "",
        var isCheck: Int? = -1,
        val isDeleted: Int? = null,
        val screeningDoctorId: String? = "",
        val screeningId: String? = "",
        val screeningTypeId: String? = "",
        val screeningTypeName: String? = "",
        val updateTime: String? = ""
) : Parcelable {

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(
            dest: Parcel,
            flags: Int
    ) = with(dest) {
        writeString(activityId)
        writeString(applyId)
        writeString(createTime)
        writeString(doctorId)
        writeString(doctorName)
        writeString(id)
        // Nullable ints are written as a presence flag followed by the value
        val check = isCheck
        if (check == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(check)
        }
        val deleted = isDeleted
        if (deleted == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(deleted)
        }
        writeString(screeningDoctorId)
        writeString(screeningId)
        writeString(screeningTypeId)
        writeString(screeningTypeName)
        writeString(updateTime)

        // with() returns its last expression, so this Unit makes the body match writeToParcel's
        // Unit return type.
        Unit
    }

    companion object {
        /**
         * Exposes CREATOR as a static Java field, which is where the Android framework looks it
         * up.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ScreeningDoctorType> {
            override fun createFromParcel(source: Parcel): ScreeningDoctorType = source.run {
                // Arguments are read in write order. For isCheck, a flag of 0 gives null and any
                // other flag reads the next int, so flag 1 then 5 restores 5. A null isCheck comes
                // back as null, not as the -1 default.
                ScreeningDoctorType(
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        if (readInt() == 0) null else readInt(),
                        if (readInt() != 0) readInt() else null,
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString()
                )
            }

            override fun newArray(size: Int): Array<ScreeningDoctorType?> = arrayOfNulls(size)
        }
    }
}
