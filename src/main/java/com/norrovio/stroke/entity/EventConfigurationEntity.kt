/*
 * Holds three nullable integer event settings, defaulting to -1, -1 and 0.
 */
package com.norrovio.stroke.entity

data class EventConfigurationEntity(
    val isMaterialInformation: Int? = -1,

    val uploadType: Int? = -1,

    val updateAdvanceNum: Int? = 0
)
