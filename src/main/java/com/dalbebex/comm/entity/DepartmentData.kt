/*
 * Department tree that Gson can fill from JSON, where the "name" key maps to departmentName, and
 * that is made Parcelable by hand. writeToParcel and createFromParcel must keep the same order:
 * id, status, name, the select flag as 1 or 0, then the child count followed by each child written
 * recursively.
 */
package com.dalbebex.comm.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DepartmentData(
    val id: String,
    val departmentStatus: Int,
    @SerializedName("name")
    val departmentName: String,
    var isSelect: Boolean = false,
    val childList: List<DepartmentData>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DepartmentData> = Creator()
    }

    class Creator : Parcelable.Creator<DepartmentData> {
        /**
         * id and name are read with !!, so a null string in the parcel throws
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = DepartmentData(
            parcel.readString()!!, // id
            parcel.readInt(), // departmentStatus
            parcel.readString()!!, // name
            parcel.readInt() != 0, // isSelect
            mutableListOf<DepartmentData>().apply {
                // Reads the count written just before the children. A department with two leaf
                // children reads 2, then two nested records, each ending in its own count of 0.
                val childListSize = parcel.readInt()
                repeat(childListSize) {
                    add(CREATOR.createFromParcel(parcel))
                }
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<DepartmentData>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeInt(departmentStatus)
        out.writeString(departmentName)
        out.writeInt(if (isSelect) 1 else 0)
        // 写入 childList 的大小
        out.writeInt(childList.size)
        // 写入 childList 中的每个 DepartmentData 对象
        childList.forEach {
            it.writeToParcel(out, flags)
        }
    }
}
