/*
 * Upload result: an id, a URL read from the JSON "src" field, and a url.
 */
package com.norrovio.stroke.common.upload

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UploadCallEntity(
        val id: Long,
        @SerializedName("src") val ossUrl: String,
        val url: String
) : Serializable
