package com.norrovio.stroke.module.home.screening

import androidx.lifecycle.MutableLiveData
import com.dalbebex.comm.network.bean.AsyncData

/**
 * Each call returns a new MutableLiveData that holds no value yet.
 */
internal object DoctorListLiveDataInit : () -> MutableLiveData<AsyncData> {
  override fun invoke(): MutableLiveData<AsyncData> = MutableLiveData()
}
