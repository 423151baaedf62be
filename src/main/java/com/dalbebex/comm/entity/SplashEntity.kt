/*
 * Carries the page to open and a top-entrance value from the splash screen as a Parcelable. Both
 * nullable strings are written and read back in the same order.
 */
package com.dalbebex.comm.entity

import android.os.Parcel
import android.os.Parcelable

/*
 *
 * @Description: 闪屏页跳转实体类
 */
data class SplashEntity(var openPage: String?, var topEntrance: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(openPage)
        parcel.writeString(topEntrance)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SplashEntity> = object : Parcelable.Creator<SplashEntity> {
            override fun createFromParcel(parcel: Parcel): SplashEntity {
                return SplashEntity(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<SplashEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
