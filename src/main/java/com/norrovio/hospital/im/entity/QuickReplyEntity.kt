/*
 * Parcelable quick-reply text paired with its id.
 */
package com.norrovio.hospital.im.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class QuickReplyEntity(
    val id: String,
    @SerializedName("contentMsg")
    val quickReply: String
) : Parcelable
