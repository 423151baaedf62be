/*
 * Coroutine exception handler for the body-inspection detail request: it clears the model's
 * loading flag, then posts CANCELLED or an ERROR holding the throwable to
 * patientHospitalVisitDetailLiveData, the LiveData that getPatientBodyInspectionDetail also
 * returns.
 */
package com.norrovio.stroke.module.patient.healthfile

import com.dalbebex.comm.network.bean.AsyncData
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class BodyInspectionDetailHandler(
    private val model: HealthFileViewModel,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, e: Throwable) {
        model.isLoading = false
        if (e is CancellationException) {
            // setValue must run on the main thread, and the coroutines this handler serves are
            // launched on viewModelScope's main dispatcher.
            model.patientHospitalVisitDetailLiveData.value = AsyncData.CANCELLED
        } else {
            model.patientHospitalVisitDetailLiveData.value = AsyncData.ERROR.withData(e)
        }
    }
}
