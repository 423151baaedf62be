/*
 * Turns uncaught coroutine exceptions into states of the view model's verifyCodeLiveData:
 * CANCELLED for a cancellation, and ERROR carrying the throwable for anything else.
 */
package com.norrovio.stroke.module.account

import com.dalbebex.comm.network.bean.AsyncData
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The key given here is the one the context uses to look this element up as its exception handler.
 */
class ErrorHandler(
    key: CoroutineExceptionHandler.Key,
    private val model: AccountViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (exception is CancellationException) {
            model.verifyCodeLiveData.value = AsyncData.CANCELLED
        } else {
            model.verifyCodeLiveData.value = AsyncData.ERROR.withData(exception)
        }
    }
}
