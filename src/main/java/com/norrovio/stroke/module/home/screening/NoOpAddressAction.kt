/*
 * Click handler for the address row that does nothing when it is invoked.
 */
package com.norrovio.stroke.module.home.screening

internal object NoOpAddressAction : () -> Unit {
    override fun invoke() = Unit
}
