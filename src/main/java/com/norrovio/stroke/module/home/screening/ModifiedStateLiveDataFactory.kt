/*
 * Each call returns a fresh MutableLiveData of AsyncData with no initial value set.
 */
package com.norrovio.stroke.module.home.screening

import androidx.lifecycle.MutableLiveData
import com.dalbebex.comm.network.bean.AsyncData

object ModifiedStateLiveDataFactory : () -> MutableLiveData<AsyncData> {
    override fun invoke() = MutableLiveData<AsyncData>()
}
