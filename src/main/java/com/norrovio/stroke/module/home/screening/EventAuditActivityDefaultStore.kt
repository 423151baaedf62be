/*
 * Returns the activity's ViewModel store on each call, so ViewModels are scoped to that activity.
 */
package com.norrovio.stroke.module.home.screening

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class EventAuditActivityDefaultStore(
    private val activity: ComponentActivity,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
