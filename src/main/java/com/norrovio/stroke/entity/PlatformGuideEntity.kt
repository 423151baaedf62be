/*
 * Immutable holder of a url string and two boolean flags.
 */
package com.norrovio.stroke.entity

data class PlatformGuideEntity(
    val url: String,
    val platformGuide: Boolean,
    val questionnaire: Boolean,
)
