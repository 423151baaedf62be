/*
 * Factory lambda producing a new, empty MutableLiveData of AsyncData per call.
 */
package com.norrovio.stroke.module.account

import androidx.lifecycle.MutableLiveData
import com.dalbebex.comm.network.bean.AsyncData

private val logoffLiveDataInitializer: () -> MutableLiveData<AsyncData> = {
    MutableLiveData()
}
