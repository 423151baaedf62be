/*
 * File-private factory whose invoke creates a separate, empty MutableLiveData of AsyncData on
 * every call.
 */
package com.norrovio.stroke.module.home.screening

import androidx.lifecycle.MutableLiveData
import com.dalbebex.comm.network.bean.AsyncData

private object PutApplyForEventLiveDataFactory : () -> MutableLiveData<AsyncData> {
    override fun invoke(): MutableLiveData<AsyncData> {
        return MutableLiveData()
    }
}
