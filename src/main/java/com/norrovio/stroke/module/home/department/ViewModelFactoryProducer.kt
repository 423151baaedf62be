/*
 * Supplies the activity's default view model factory each time it is invoked, for use when
 * creating a view model.
 */
package com.norrovio.stroke.module.home.department

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryProducer(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
