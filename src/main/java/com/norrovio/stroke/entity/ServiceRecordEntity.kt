/*
 * Parcelable record of a service entry, holding its linked consult, creator, doctor, schedule
 * date, service names, conclusion and suggestion. writeToParcel writes all nine fields as strings
 * in declaration order, and createFromParcel reads them back in the same order, so the two lists
 * must stay aligned. Only id is non-null.
 */
package com.norrovio.stroke.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * conclusion : 结论
consultId : 关联会商id
createUserId : 创建人id
doctorName : 大夫姓名
id : id
scheduleDate : 排期日期
serviceTypeDesc : 会商类型名称
serviceName : 项目名称
suggest : 建议
 */
data class ServiceRecordEntity constructor(
        val conclusion: String?,
        val consultId: String?,
        val createUserId: String?,
        val doctorName: String?,
        val id: String,
        val scheduleDate: String?,
        val serviceTypeDesc: String?,
        val serviceName: String?,
        val suggest: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(
            dest: Parcel,
            flags: Int
    ) = with(dest) {
        writeString(conclusion)
        writeString(consultId)
        writeString(createUserId)
        writeString(doctorName)
        writeString(id)
        writeString(scheduleDate)
        writeString(serviceTypeDesc)
        writeString(serviceName)
        writeString(suggest)

        // Unit ends the with() block so the body returns Unit.
        Unit
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ServiceRecordEntity> {
            override fun createFromParcel(source: Parcel): ServiceRecordEntity = source.run {
                // Reads are positional, so the fifth string becomes id. The cast throws if that
                // slot holds null, which writeToParcel does not produce because id is non-null.
                ServiceRecordEntity(
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString() as String,
                        readString(),
                        readString(),
                        readString(),
                        readString()
                )
            }

            override fun newArray(size: Int): Array<ServiceRecordEntity?> = arrayOfNulls(size)
        }
    }
}
