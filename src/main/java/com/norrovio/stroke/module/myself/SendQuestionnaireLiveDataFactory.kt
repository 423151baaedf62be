/*
 * Each invoke builds a separate, empty MutableLiveData holding AsyncData, with no initial value.
 */
package com.norrovio.stroke.module.myself

import androidx.lifecycle.MutableLiveData
import com.dalbebex.comm.network.bean.AsyncData

internal object SendQuestionnaireLiveDataFactory : () -> MutableLiveData<AsyncData> {
    override fun invoke(): MutableLiveData<AsyncData> = MutableLiveData()
}
