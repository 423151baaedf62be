/*
 * Wraps a single link as a b_2 subclass.
 */
package com.norrovio.stroke.module.academic.entities

import androidx.compose.runtime.internal.StabilityInferred
import za.b_2

/**
 * 仅携带链接的实体类，data 直接返回 url
 */
@StabilityInferred(parameters = 0)
class AcademicBannerEntity(val url: String) : b_2<String>() {
    /**
     * Returns the constructor url unchanged on each read.
     */
    override val data: String
        get() = url
}
