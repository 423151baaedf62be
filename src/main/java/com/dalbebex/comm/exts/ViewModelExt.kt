/*
 * Creates one ViewModelStore on first use and returns it to every caller, whatever the Application
 * receiver.
 */
package com.dalbebex.comm.exts

import android.app.Application
import androidx.lifecycle.ViewModelStore

val viewModelStoreLazy = lazy {
    ViewModelStore()
}

/**
 * @description 获取ViewModel仓库
 * @receiver Application
 * @return ViewModelStore
 */
fun Application.getViewModelStore(): ViewModelStore {
    return viewModelStoreLazy.value
}
