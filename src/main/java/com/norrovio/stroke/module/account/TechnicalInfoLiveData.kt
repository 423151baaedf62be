package com.norrovio.stroke.module.account

import androidx.lifecycle.MutableLiveData
import com.dalbebex.comm.network.bean.AsyncData

/**
 * Private lambda that returns a new MutableLiveData of AsyncData on each call.
 */
private val TechnicalInfoLiveData = { MutableLiveData<AsyncData>() }
