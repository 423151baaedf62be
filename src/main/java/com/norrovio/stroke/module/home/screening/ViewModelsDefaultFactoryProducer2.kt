/*
 * Hands the patient view model lookup the activity's default ViewModelProvider.Factory, read again
 * on each call.
 */
package com.norrovio.stroke.module.home.screening

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class PatientViewModelsDefaultFactoryProducer(
    private val activity: ComponentActivity
) : kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
