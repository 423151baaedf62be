package com.norrovio.stroke.module.account

import androidx.lifecycle.MutableLiveData
import com.dalbebex.comm.network.bean.AsyncData

/**
 * Invoking this lambda creates a separate MutableLiveData every time.
 */
private val UploadDoctorInfoLiveData = { MutableLiveData<AsyncData>() }
