/*
 * Hands the activity's default ViewModelProvider.Factory to callers that expect a
 * factory-producing function.
 */
package com.norrovio.stroke.module.home.team.management

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * 用于创建ViewModelProvider.Factory实例的生产者
 */
class ViewModelFactoryProducer(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The factory is read from the activity on every invoke rather than stored at
        // construction.
        return activity.defaultViewModelProviderFactory
    }
}
