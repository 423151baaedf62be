package com.norrovio.stroke.module.account.entity

import d6.c_2

/**
 * All three fields are required and non-null, and none has a default value.
 */
data class DepartmentEntity(
    val departmentName: String,
    val departmentProfile: String,
    @c_2("servicePkgDTOList")
    val servicePackList: MutableList<ServicePackEntity>
)
