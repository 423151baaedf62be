/*
 * Hands out the activity's default ViewModel factory, read on each call rather than captured at
 * construction.
 */
package com.norrovio.stroke.module.home.screening

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class EventAuditActivityDefaultFactory(
    private val activity: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
