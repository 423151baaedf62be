/*
 * Function object that yields the CreationExtras used when building a view model.
 */
package com.norrovio.stroke.module.home.screening

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 活动申报
 * */
class ApplyForEventActivityExtrasProducer(private val extrasProducer: (() -> CreationExtras)?,
                                          private val activity: ComponentActivity) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A null producer falls back to the activity's default creation extras.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
