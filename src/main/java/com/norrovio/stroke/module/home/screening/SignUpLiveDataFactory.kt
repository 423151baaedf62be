/*
 * Each invoke of this file-private factory yields a new, valueless MutableLiveData for AsyncData.
 */
package com.norrovio.stroke.module.home.screening

import androidx.lifecycle.MutableLiveData
import com.dalbebex.comm.network.bean.AsyncData

private object SignUpLiveDataFactory : () -> MutableLiveData<AsyncData> {
    override fun invoke(): MutableLiveData<AsyncData> {
        return MutableLiveData()
    }
}
