/*
 * Returns the extras the producer gives when one is passed, otherwise the activity's default
 * view-model creation extras.
 */
package com.norrovio.stroke.module.home.team.details

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal fun ComponentActivity.creationExtras(extrasProducer: (() -> CreationExtras)?) =
    extrasProducer?.invoke() ?: this.defaultViewModelCreationExtras
