/*
 * Creates a new MutableLiveData with no initial value for check-ID results on each invocation.
 */
package com.norrovio.stroke.module.account

import androidx.lifecycle.MutableLiveData
import com.dalbebex.comm.network.bean.AsyncData

object CheckIdNumInfoLiveDataInit : () -> MutableLiveData<AsyncData> {
    override fun invoke(): MutableLiveData<AsyncData> {
        return MutableLiveData()
    }
}
