/*
 * Holds a user profile as a mutable data class and lets it pass between Android components through
 * a Parcel. writeToParcel writes the strings in declaration order, then each nullable Int, the
 * hospital and both lists behind a 1 or 0 presence flag, with each list also preceded by its size.
 * The private Parcel constructor reads back in exactly that sequence, and CREATOR hands it to the
 * platform. Any field that is added or moved must change at the same position in both methods.
 */
package com.dalbebex.comm.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Defaults are an empty string for each text field, -1 for the three status ints, a new
 * HospitalEntity, empty lists, 20 for filingStatus and 0 for authStep.
 */
data class UserEntity(
    var id: String? = "",
    var token: String? = "",
    var avatar: String? = "",
    var phone: String? = "",
    var name: String? = "",
    var idcard: String? = "",
    var gender: String? = "",
    var expertise: String? = "",
    var introduction: String? = "",
    var hospitalId: String? = "",
    var hospitalName: String? = "",
    var title: String? = "",
    var bankBranch: String? = "",
    var bankName: String? = "",
    var bankNumber: String? = "",
    var deptId: String? = "",
    var deptName: String? = "",
    var createTime: String? = "",
    var authStatus: Int? = -1,
    var idcardStatus: Int? = -1,
    var doctorRole: Int? = -1,
    var hospital: HospitalEntity? = HospitalEntity(),
    var doctorCertList: ArrayList<DoctorCertEntity>? = arrayListOf(),
    var failReasonList: List<FailReasonEntity>? = mutableListOf(),
    var filingStatus: Int = 20,
    var authStep: Int = 0,
) : Parcelable {

    /**
     * Arguments are evaluated left to right, so each flag is read before its value. For example,
     * authStatus 3 is written as 1 then 3 and read back as 3, while null is written as a single 0,
     * is read as null and consumes no second int.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else HospitalEntity.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else arrayListOf<DoctorCertEntity>().apply {
            // The count is read once when the range is built, and then that many entries follow. A
            // count of 0 yields an empty list rather than null.
            for (i in 0 until parcel.readInt()) add(DoctorCertEntity.CREATOR.createFromParcel(parcel))
        },
        if (parcel.readInt() == 0) null else mutableListOf<FailReasonEntity>().apply {
            // The list is rebuilt as a MutableList, even though the property is typed as List.
            for (i in 0 until parcel.readInt()) add(FailReasonEntity.CREATOR.createFromParcel(parcel))
        },
        parcel.readInt(),
        parcel.readInt()
    )

    /**
     * The write order must match the constructor's read order one for one, or every later field is
     * read from the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(token)
        parcel.writeString(avatar)
        parcel.writeString(phone)
        parcel.writeString(name)
        parcel.writeString(idcard)
        parcel.writeString(gender)
        parcel.writeString(expertise)
        parcel.writeString(introduction)
        parcel.writeString(hospitalId)
        parcel.writeString(hospitalName)
        parcel.writeString(title)
        parcel.writeString(bankBranch)
        parcel.writeString(bankName)
        parcel.writeString(bankNumber)
        parcel.writeString(deptId)
        parcel.writeString(deptName)
        parcel.writeString(createTime)
        // The !! is needed because a mutable property can't be smart-cast after the null check.
        if (authStatus != null) {
            parcel.writeInt(1)
            parcel.writeInt(authStatus!!)
        } else {
            parcel.writeInt(0)
        }
        if (idcardStatus != null) {
            parcel.writeInt(1)
            parcel.writeInt(idcardStatus!!)
        } else {
            parcel.writeInt(0)
        }
        if (doctorRole != null) {
            parcel.writeInt(1)
            parcel.writeInt(doctorRole!!)
        } else {
            parcel.writeInt(0)
        }
        if (hospital != null) {
            parcel.writeInt(1)
            hospital!!.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        // This writes the flag, then the size, then each element through its own writeToParcel,
        // which matches the loop in the constructor.
        if (doctorCertList != null) {
            parcel.writeInt(1)
            parcel.writeInt(doctorCertList!!.size)
            doctorCertList!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        } else {
            parcel.writeInt(0)
        }
        if (failReasonList != null) {
            parcel.writeInt(1)
            parcel.writeInt(failReasonList!!.size)
            failReasonList!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        } else {
            parcel.writeInt(0)
        }
        // filingStatus and authStep are non-null, so they are written last with no flag and read by
        // the final two readInt() calls.
        parcel.writeInt(filingStatus)
        parcel.writeInt(authStep)
    }

    /**
     * Returns 0 because no special objects such as file descriptors are flattened.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * newArray returns an array filled with nulls of the requested size.
     */
    class Creator : Parcelable.Creator<UserEntity> {

        override fun createFromParcel(parcel: Parcel) = UserEntity(parcel)

        override fun newArray(size: Int) = arrayOfNulls<UserEntity>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserEntity> = Creator()
    }
}
