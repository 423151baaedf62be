/*
 * Exception handler for a coroutine context that reports cancellation as AsyncData.CANCELLED, and
 * any other throwable as AsyncData.ERROR with it attached, on the model's incomeBillInfoLiveData.
 */
package com.norrovio.stroke.module.myself

import com.dalbebex.comm.network.bean.AsyncData
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class SecondaryAsyncErrorHandler(
    key: CoroutineExceptionHandler.Key,
    val model: PersonalViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, e: Throwable) {
        // LiveData's value setter only accepts main-thread calls, so this handler must be invoked
        // there.
        when (e) {
            is CancellationException -> {
                model.incomeBillInfoLiveData.value = AsyncData.CANCELLED
            }
            else -> {
                model.incomeBillInfoLiveData.value = AsyncData.ERROR.withData(e)
            }
        }
    }

}
