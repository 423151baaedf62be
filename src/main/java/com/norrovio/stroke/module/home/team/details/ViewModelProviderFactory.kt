/*
 * Hands out the activity's default ViewModelProvider factory through an internal extension.
 */
package com.norrovio.stroke.module.home.team.details

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal fun ComponentActivity.viewModelProviderFactory(): ViewModelProvider.Factory = this.defaultViewModelProviderFactory
