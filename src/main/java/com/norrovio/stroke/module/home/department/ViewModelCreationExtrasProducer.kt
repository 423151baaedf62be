/*
 * Supplies creation extras for a view model.
 */
package com.norrovio.stroke.module.home.department

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The given producer's extras are used when a producer is present; with no producer, the
        // activity's default extras are returned.
        extrasProducer?.let { producer ->
            producer.invoke()?.let { extras ->
                return extras
            }
        }
        return activity.defaultViewModelCreationExtras
    }
}
