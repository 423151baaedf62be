/*
 * Coroutine exception handler that getPatientHospitalVisitDetail passes to launch: it clears the
 * model's loading flag, then posts CANCELLED or an ERROR holding the throwable to
 * patientHospitalVisitDetailLiveData.
 */
package com.norrovio.stroke.module.patient.healthfile

import com.dalbebex.comm.network.bean.AsyncData
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class HospitalVisitDetailHandler(
    private val model: HealthFileViewModel,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, e: Throwable) {
        model.isLoading = false
        if (e is CancellationException) {
            model.patientHospitalVisitDetailLiveData.value = AsyncData.CANCELLED
        } else {
            // BodyInspectionDetailHandler posts to the same LiveData, so the target alone doesn't
            // show which request failed.
            model.patientHospitalVisitDetailLiveData.value = AsyncData.ERROR.withData(e)
        }
    }
}
