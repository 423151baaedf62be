/*
 * Describes one entrance item with a required icon resource and route.
 */
package com.norrovio.stroke.module.academic.entities

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Optional icon URL and label default to null.
 */
@StabilityInferred(parameters = 0)
data class AcademicEntranceEntity(
    val iconRes: Int,
    val route: String,
    val iconUrl: String? = null,
    val label: String? = null
)
