/*
 * Holds one patient record (binding, diagnosis, doctor and follow-up fields) and makes it
 * Parcelable so it can be passed through Android Parcels. writeToParcel writes every constructor
 * field in declaration order, and CREATOR.createFromParcel reads them back in that same order, so
 * the two lists must change together. isNewPatient and isChecked are the only mutable fields.
 */
package com.norrovio.stroke.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import ui.common.PinyinIndexer

/**
 * Description : 患者信息实体类
 */

@StabilityInferred(parameters = 0)
data class PatientEntity(
    val age: Int?,
    val gender: Int,
    val id: String?,
    val patientId: String?,
    var isNewPatient: Int,
    val name: String?,
    val avatar: String?,
    val relation: Int,
    val bindId: String,
    val bindTime: String,
    val diseaseHistory: String,
    val initials: String,
    val mainDiagnosis: String?,
    val trueOrFalse: Boolean,
    var isChecked: Boolean,
    val completeDate: String?,
    val doctorName: String?,
    val feedbackDate: String?,
    val feedbackDoctorName: String?,
    val followUpDate: String?,
    val notClockedDays: String?,
    val riskFactorsDays: String?,
    val gmtCreate: String?
) : Parcelable {
    /**
     * Recomputed from name on every access and never stored or written to the parcel, so it always
     * follows the current name.
     */
    val pyInitial: String
        get() = PinyinIndexer.getInitialLetter(name)

    /**
     * Fills every field with zero, an empty string or false; age becomes 0 rather than null, so
     * parcelling this instance writes the flag 1 followed by 0.
     */
    constructor() : this(0, 0, "", "", 0, "", "", 0, "", "", "", "", "",
        false, false, "", "", "", "", "", "", "", "")

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A parcel carries no field names, so swapping two writeString calls here would silently swap
     * those values on read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // Nullable age: a presence flag, followed by the value when present
            age?.let {
                // For example, age 42 writes 1 then 42, while null writes only 0; the reader reads
                // the second int only after a nonzero flag.
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeInt(gender)
            writeString(id)
            writeString(patientId)
            writeInt(isNewPatient)
            writeString(name)
            writeString(avatar)
            writeInt(relation)
            writeString(bindId)
            writeString(bindTime)
            writeString(diseaseHistory)
            writeString(initials)
            writeString(mainDiagnosis)
            // Booleans go out as 1 or 0; the reader treats any nonzero int as true.
            writeInt(if (trueOrFalse) 1 else 0)
            writeInt(if (isChecked) 1 else 0)
            writeString(completeDate)
            writeString(doctorName)
            writeString(feedbackDate)
            writeString(feedbackDoctorName)
            writeString(followUpDate)
            writeString(notClockedDays)
            writeString(riskFactorsDays)
            writeString(gmtCreate)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PatientEntity> = object : Parcelable.Creator<PatientEntity> {

            override fun createFromParcel(parcel: Parcel): PatientEntity {
                // Kotlin evaluates arguments left to right, so the age conditional consumes one or
                // two ints before gender is read.
                return PatientEntity(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<PatientEntity?> {
                return arrayOfNulls(size)
            }

        }
    }
}
