package com.dalbebex.comm.exts

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider

/**
 * A view model from the application's store (getViewModelStore), shared by every screen that asks
 * for the same class.
 */
inline fun <reified VM : ViewModel> ComponentActivity.applicationViewModels(): Lazy<VM> =
    ViewModelLazy(
        VM::class,
        { application.getViewModelStore() },
        { ViewModelProvider.AndroidViewModelFactory.getInstance(application) }
    )
