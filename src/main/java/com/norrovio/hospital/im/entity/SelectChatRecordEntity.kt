/*
 * Parcelable pair of consult id and message key, both non-null strings.
 */
package com.norrovio.hospital.im.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelectChatRecordEntity(
    val consultId: String,
    val msgKey: String
) : Parcelable
