/*
 * Function object that yields the activity's default ViewModelProvider.Factory, read on each
 * invoke rather than captured at construction.
 */
package com.norrovio.stroke.module.home.team.details

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class TeamDetailsViewModelFactoryProducer(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
