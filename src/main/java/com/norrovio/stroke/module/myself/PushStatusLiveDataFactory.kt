/*
 * Returns a fresh MutableLiveData<AsyncData>, holding no value, on every call.
 */
package com.norrovio.stroke.module.myself

import androidx.lifecycle.MutableLiveData
import com.dalbebex.comm.network.bean.AsyncData

internal object PushStatusLiveDataFactory : () -> MutableLiveData<AsyncData> {
    override fun invoke(): MutableLiveData<AsyncData> {
        return MutableLiveData()
    }

}
