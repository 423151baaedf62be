/*
 * Function object returning the activity's ViewModelStore, so view models obtained through it are
 * scoped to that activity.
 */
package com.norrovio.stroke.module.home.team.details

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class TeamDetailsViewModelStoreProducer(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
