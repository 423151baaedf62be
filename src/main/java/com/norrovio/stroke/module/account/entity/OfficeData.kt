/*
 * Models an office tree node that can travel through a Parcel; respBodyList holds the nested child
 * offices or null.
 */
package com.norrovio.stroke.module.account.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OfficeData(
    val id: String,
    val parentId: Int,
    val name: String,
    val sort: Int,
    var isSelect: Boolean = false,
    val respBodyList: List<OfficeData>?
):Parcelable
