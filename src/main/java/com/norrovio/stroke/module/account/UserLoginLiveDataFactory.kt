/*
 * Supplies a new, empty MutableLiveData of AsyncData every time it is invoked as a function.
 */
package com.norrovio.stroke.module.account

import androidx.lifecycle.MutableLiveData
import com.dalbebex.comm.network.bean.AsyncData

internal object UserLoginLiveDataFactory : () -> MutableLiveData<AsyncData> {
  
  override fun invoke(): MutableLiveData<AsyncData> {
    return MutableLiveData()
  }
}
