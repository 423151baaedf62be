/*
 * Coroutine exception handler that reports bank-binding failures on bindBankLiveData: cancellation
 * gives AsyncData.CANCELLED and any other throwable gives AsyncData.ERROR with that throwable.
 */
package com.norrovio.stroke.module.myself

import com.dalbebex.comm.network.bean.AsyncData
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ResponseErrorHandler(private val model: PersonalViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Cancellation is tested first so it is kept apart from real errors.
        if (exception is CancellationException) {
            model.bindBankLiveData.value = AsyncData.CANCELLED
        } else {
            model.bindBankLiveData.value = AsyncData.ERROR.withData(exception)
        }
    }

}
