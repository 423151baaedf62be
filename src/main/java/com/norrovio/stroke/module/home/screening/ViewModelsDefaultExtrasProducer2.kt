/*
 * Supplies CreationExtras for the patient view model lookup. It uses the producer's non-null
 * result, and otherwise falls back to the activity's default extras.
 */
package com.norrovio.stroke.module.home.screening

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class PatientViewModelsDefaultExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : kotlin.jvm.functions.Function0<androidx.lifecycle.viewmodel.CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
