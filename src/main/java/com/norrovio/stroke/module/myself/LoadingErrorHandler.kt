/*
 * Coroutine exception handler for send operations: it clears the model's loading state, then posts
 * CANCELLED or ERROR with the throwable to sendLiveData.
 */
package com.norrovio.stroke.module.myself

import com.dalbebex.comm.network.bean.AsyncData
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class LoadingErrorHandler(private val model: PersonalViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Loading is cleared before either branch, so the loading state stops on cancellation as
        // well as on error.
        model.setLoading(false)
        if (exception is CancellationException) {
            model.sendLiveData.value = AsyncData.CANCELLED
        } else {
            model.sendLiveData.value = AsyncData.ERROR.withData(exception)
        }
    }
}
