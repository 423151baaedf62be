/*
 * A hospital record with Gson key mappings for status, district and districtId, shown by name in a
 * search adapter and passed between Android components as a Parcel. writeToParcel and the nested
 * Creator must agree exactly on field order and encoding: strings in declaration order, nullable
 * ints as a presence flag then the value, and isSelect as 1 or 0. Any added or reordered
 * constructor parameter needs matching edits in both places.
 */
package com.norrovio.stroke.module.account.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.dalbebex.comm.entity.SearchAdapterEntity

@StabilityInferred(parameters = 0)
data class HospitalData(
    var id: String? = null,
    val name: String?,
    var alias: String? = null,
    var address: String? = null,
    var telephone: String? = null,
    var postcode: String? = null,
    var website: String? = null,
    val level: String?,
    val levelId: String?,
    @SerializedName("hospitalStatus")
    var status: Int = 1,
    var source: Int = 1,
    var createTime: String? = null,
    var updateTime: String? = null,
    val reviewStatus: Int? = null,
    val isExists: Int? = null,
    val province: String?,
    val provinceId: String?,
    val city: String?,
    val cityId: String?,
    @SerializedName("area")
    val district: String?,
    @SerializedName("areaId")
    val districtId: String?,
    val type: String?,
    var isSelect: Boolean = false
) : Parcelable, SearchAdapterEntity {
    /**
     * The search adapter shows this text; it is null when the hospital has no name.
     */
    override fun showContent(): String? {
        return name
    }

    /**
     * No field holds a file descriptor, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel reads the fields back by position only, so a change in order or type here,
     * without the same change there, shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(alias)
        out.writeString(address)
        out.writeString(telephone)
        out.writeString(postcode)
        out.writeString(website)
        out.writeString(level)
        out.writeString(levelId)
        out.writeInt(status)
        out.writeInt(source)
        out.writeString(createTime)
        out.writeString(updateTime)
        // Nullable integers are written as a presence flag followed by the value
        if (reviewStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(reviewStatus)
        }
        // For example, isExists = 5 writes 1 then 5, while null writes only 0, so the reader takes
        // one or two ints.
        if (isExists == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(isExists)
        }
        out.writeString(province)
        out.writeString(provinceId)
        out.writeString(city)
        out.writeString(cityId)
        out.writeString(district)
        out.writeString(districtId)
        out.writeString(type)
        // The reader treats any nonzero int as true.
        out.writeInt(if (isSelect) 1 else 0)
    }

    class Creator : Parcelable.Creator<HospitalData> {
        override fun createFromParcel(parcel: Parcel): HospitalData {
            // Arguments follow constructor parameter order; each nullable int reads its flag first
            // and reads the value only when the flag is nonzero.
            return HospitalData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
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

        override fun newArray(size: Int): Array<HospitalData?> {
            // The framework fills this null array when it unparcels arrays of this type.
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup finds by
         * that exact name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<HospitalData> = Creator()
    }
}
