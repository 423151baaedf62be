/*
 * Supplies a new, empty MutableLiveData of AsyncData each time it is invoked, and holds no state
 * between calls.
 */
package com.norrovio.stroke.module.account

import androidx.lifecycle.MutableLiveData
import com.dalbebex.comm.network.bean.AsyncData

private object OfficeInfoLiveDataFactory : () -> MutableLiveData<AsyncData> {
    override fun invoke(): MutableLiveData<AsyncData> {
        return MutableLiveData()
    }
}
