/*
 * ARouter provider contract for building a patient's health file view.
 */
package com.tencent.liteav.tuiroom.services

import android.view.View
import androidx.activity.ComponentActivity
import com.alibaba.android.arouter.facade.template.IProvider
import callback.ResultCallback

interface HealthFileProvideService : IProvider {

    /**
     * The view arrives through the callback, not as a return value.
     */
    fun getHealthFileView(activity: ComponentActivity, patientId: String, callback: ResultCallback<View>)
}
