/*
 * Creates a new, empty MutableLiveData of AsyncData on each call, with no initial value.
 */
package com.norrovio.stroke.module.account

import androidx.lifecycle.MutableLiveData
import com.dalbebex.comm.network.bean.AsyncData

object VerifyCodeLiveDataInitializer : () -> MutableLiveData<AsyncData> {

    override fun invoke(): MutableLiveData<AsyncData> {
        return MutableLiveData()
    }

}
