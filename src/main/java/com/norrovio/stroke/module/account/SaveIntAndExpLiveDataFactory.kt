/*
 * Creates a new empty MutableLiveData of AsyncData on each call.
 */
package com.norrovio.stroke.module.account

import androidx.lifecycle.MutableLiveData
import com.dalbebex.comm.network.bean.AsyncData

val SaveIntAndExpLiveDataFactory = { MutableLiveData<AsyncData>() }
