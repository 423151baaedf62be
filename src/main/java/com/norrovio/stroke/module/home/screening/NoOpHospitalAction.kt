/*
 * Click handler for the hospital row that does nothing when it is invoked.
 */
package com.norrovio.stroke.module.home.screening

internal object NoOpHospitalAction : () -> Unit {
    override fun invoke() = Unit
}
