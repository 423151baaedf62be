/*
 * Department data whose annotation tells Gson to read servicePackList from the JSON key
 * servicePkgDTOList.
 */
package com.norrovio.stroke.module.account.entity

import com.google.gson.annotations.SerializedName

data class DepartmentEntity(
    val departmentName: String,
    val departmentProfile: String,
    @SerializedName("servicePkgDTOList")
    val servicePackList: MutableList<ServicePackEntity>
)
