/*
 * Exposes the activity's own ViewModelStore through an internal extension, returning it unchanged.
 */
package com.norrovio.stroke.module.home.team.details

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal fun ComponentActivity.activityViewModelStore(): ViewModelStore = this.viewModelStore
