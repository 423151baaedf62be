/*
 * Banner item that BannerInfo users read through getData, which returns the cover URL. It is also
 * Parcelable, written and read field by field.
 */
package com.norrovio.stroke.entity

import android.os.Parcel
import android.os.Parcelable
import banner.BannerInfo

data class BannerEntity(
    val bannerStatus: Int=0,
    val coverUrl: String="",
    val id: Long=0,
    val jumpPath: String="",
    val jumpPlatform: Int=0
) : BannerInfo(), Parcelable {

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in exactly
     * this order, so both must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(bannerStatus)
        parcel.writeString(coverUrl)
        parcel.writeLong(id)
        parcel.writeString(jumpPath)
        parcel.writeInt(jumpPlatform)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getData(): String {
        return coverUrl
    }

    companion object CREATOR : Parcelable.Creator<BannerEntity> {
        /**
         * Each readString()!! relies on that string having been written non-null, which the
         * non-null property types ensure.
         */
        override fun createFromParcel(parcel: Parcel): BannerEntity {
            return BannerEntity(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt())
        }

        override fun newArray(size: Int): Array<BannerEntity?> {
            return arrayOfNulls(size)
        }
    }
}
