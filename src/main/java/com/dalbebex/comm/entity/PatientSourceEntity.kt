/*
 * Holds a patient source's app id and name. Gson accepts the id under "appid" or "appId", and
 * pickers display appName.
 */
package com.dalbebex.comm.entity

import com.contrarywind.interfaces.IPickerViewData
import com.google.gson.annotations.SerializedName

/**
 *
 * @Description: 患者来源实体类
 */
data class PatientSourceEntity(
    @SerializedName(value = "appid", alternate = ["appId"]) val appId: String?,
    val appName: String,
    var isSelect: Boolean = false
) : IPickerViewData {
    override fun getPickerViewText() = appName
}
