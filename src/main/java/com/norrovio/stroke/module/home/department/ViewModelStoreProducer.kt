/*
 * Returns the activity's own view model store, so view models are kept with that activity.
 */
package com.norrovio.stroke.module.home.department

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProducer(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
