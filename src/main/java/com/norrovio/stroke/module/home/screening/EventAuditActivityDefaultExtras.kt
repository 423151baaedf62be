/*
 * Supplies ViewModel creation extras, using the optional producer's result and falling back to the
 * activity's defaults when there is no producer or it returns null.
 */
package com.norrovio.stroke.module.home.screening

import androidx.activity.ComponentActivity

class EventAuditActivityDefaultExtras(
    private val extrasProducer: (() -> androidx.lifecycle.viewmodel.CreationExtras)?,
    private val activity: ComponentActivity,
) : Function0<androidx.lifecycle.viewmodel.CreationExtras> {
    override fun invoke(): androidx.lifecycle.viewmodel.CreationExtras {
        val fromProducer = extrasProducer?.invoke()
        return fromProducer ?: activity.defaultViewModelCreationExtras
    }
}
