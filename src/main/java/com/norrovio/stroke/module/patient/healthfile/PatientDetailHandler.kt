/*
 * Coroutine exception handler that getPatientDetailInfo passes to launch: it clears the model's
 * loading flag, then posts CANCELLED or an ERROR holding the throwable to
 * patientDetailInfoLiveData.
 */
package com.norrovio.stroke.module.patient.healthfile

import com.dalbebex.comm.network.bean.AsyncData
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class PatientDetailHandler(
    private val model: HealthFileViewModel,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, e: Throwable) {
        model.isLoading = false
        if (e is CancellationException) {
            model.patientDetailInfoLiveData.value = AsyncData.CANCELLED
        } else {
            // For a failed response, e is the NetException rethrown by getPatientDetailInfo,
            // carrying a server code or a generic message.
            model.patientDetailInfoLiveData.value = AsyncData.ERROR.withData(e)
        }
    }
}
