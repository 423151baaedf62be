/*
 * Exposes, under a router path, a service that builds a Compose view of a patient's health file
 * and returns it through a callback. getHealthFileView creates a ComposeView on the activity and
 * sets HealthFilePage as its content, with a HealthFileViewModel and the patient id.
 */
package com.norrovio.stroke.services.impl

import android.content.Context
import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewmodel.compose.viewModel
import callback.ResultCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.norrovio.stroke.module.patient.healthfile.HealthFilePage
import com.norrovio.stroke.module.patient.healthfile.HealthFileViewModel
import com.tencent.liteav.tuiroom.services.HealthFileProvideService

@Route(path = "/healthFileService/HealthFileViewService")
class HealthFileProvideServiceImpl : HealthFileProvideService {
    override fun init(context: Context?) {
    }

    override fun getHealthFileView(
        activity: ComponentActivity,
        patientId: String,
        callback: ResultCallback<View>
    ) {
        ComposeView(activity).apply {
            setContent {
                HealthFilePage(
                    viewModel(modelClass = HealthFileViewModel::class.java),
                    patientId,
                    activity
                )
            }
            // The callback runs right after setContent, before the view is attached, so the page
            // composes only once the caller adds the returned view to a window.
            callback?.onResult(true, this, 0)
        }
    }

}
