/*
 * Returns the activity's default view-model factory whenever invoked, serving as a
 * factory-producer function.
 */
package com.norrovio.stroke.module.home.team.management

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class MemberManagementDefaultFactoryProducer(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
