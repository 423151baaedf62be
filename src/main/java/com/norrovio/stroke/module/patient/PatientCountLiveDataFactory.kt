/*
 * Creates a fresh MutableLiveData of AsyncData on every invocation, with no initial value.
 */
package com.norrovio.stroke.module.patient

import androidx.lifecycle.MutableLiveData
import com.dalbebex.comm.network.bean.AsyncData

internal object PatientCountLiveDataFactory : () -> MutableLiveData<AsyncData> {
    override fun invoke() = MutableLiveData<AsyncData>()
}
