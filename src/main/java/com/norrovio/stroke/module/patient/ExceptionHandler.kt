/*
 * Turns uncaught coroutine failures into states on the view model's remind-message live data: a
 * cancellation becomes CANCELLED, and anything else becomes ERROR carrying the throwable.
 */
package com.norrovio.stroke.module.patient

import com.dalbebex.comm.network.bean.AsyncData
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class ExceptionHandler(private val model: PatientViewModel)
    : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Assigning value calls LiveData.setValue, which must happen on the main thread.
        if (exception is CancellationException) {
            model.sendRemindMsgLiveData.value = AsyncData.CANCELLED
        } else {
            model.sendRemindMsgLiveData.value = AsyncData.ERROR.withData(exception)
        }
    }
}
