/*
 * Routes failures from a coroutine into the model's bankInfoLiveData: a cancellation is published
 * as AsyncData.CANCELLED, and any other throwable as AsyncData.ERROR with the throwable attached.
 */
package com.norrovio.stroke.module.myself

import com.dalbebex.comm.network.bean.AsyncData
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Async error handler
 */
class AsyncErrorHandler(
    key: CoroutineExceptionHandler.Key,
    val model: PersonalViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, e: Throwable) {
        // The value is assigned directly, so this must run on the main thread, as LiveData
        // requires.
        when (e) {
            is CancellationException -> {
                model.bankInfoLiveData.value = AsyncData.CANCELLED
            }
            else -> {
                model.bankInfoLiveData.value = AsyncData.ERROR.withData(e)
            }
        }
    }
}
