/*
 * Supplier that returns a new MutableLiveData of AsyncData, with no value set, on every call.
 */
package com.norrovio.stroke.module.myself

import androidx.lifecycle.MutableLiveData
import com.dalbebex.comm.network.bean.AsyncData

object RecallAgreementsLiveDataFactory : () -> MutableLiveData<AsyncData> {
    override fun invoke(): MutableLiveData<AsyncData> {
        return MutableLiveData()
    }
}
