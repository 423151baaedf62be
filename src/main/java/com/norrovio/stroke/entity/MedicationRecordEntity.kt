package com.norrovio.stroke.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Every field here, including id, may be null; gmtCreate is the only mutable one.
 */
@Parcelize
data class MedicationRecordEntity(
    val id:String?,
    val reminderStatus:Int?,
    val medicinalName: String?,//药物名称
    val medicinalType:Int?,//1长期 0短期
    val hypoglycemicType: Int?,//1服后 0服前
    val medicinalDose: Float?,//剂量
    val doseUnit: String?,//剂量单位
    val remarks:String?,//备注
    val remindeTime: String?,//提醒时间 HH:MM:ss
    var gmtCreate:String?//(创建时间) 添加时间
) : Parcelable{
    /**
     * Zero flags mean the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
