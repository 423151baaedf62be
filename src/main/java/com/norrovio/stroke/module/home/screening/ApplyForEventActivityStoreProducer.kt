/*
 * Function object that returns the activity's ViewModelStore, where view models obtained through
 * it are kept.
 */
package com.norrovio.stroke.module.home.screening

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * 活动申报
 * */
class ApplyForEventActivityStoreProducer(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
