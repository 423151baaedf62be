/*
 * Maps a list index to null after reading that entry, so an out-of-range index throws.
 */
package com.norrovio.stroke.widget

import com.norrovio.stroke.entity.PatientEntity

class PatientItemKeyLambda(
    private val items: List<PatientEntity>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
