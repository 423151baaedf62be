/*
 * Returns the activity's own view-model store, so created view models are scoped to that activity.
 */
package com.norrovio.stroke.module.home.team.management

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class MemberManagementViewModelStoreProducer(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
