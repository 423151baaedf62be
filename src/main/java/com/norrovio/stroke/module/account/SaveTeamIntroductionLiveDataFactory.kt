/*
 * Creates a new empty MutableLiveData of AsyncData each time it is called.
 */
package com.norrovio.stroke.module.account

import androidx.lifecycle.MutableLiveData
import com.dalbebex.comm.network.bean.AsyncData

val SaveTeamIntroductionLiveDataFactory = { MutableLiveData<AsyncData>() }
