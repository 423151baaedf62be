/*
 * Coroutine exception handler that reports a failed coroutine through the view model's
 * hospitalInfoLiveData. Cancellation becomes AsyncData.CANCELLED, and any other throwable becomes
 * AsyncData.ERROR carrying that exception. It sets LiveData.value directly, so it must run on the
 * main thread.
 */
package com.norrovio.stroke.module.account

import com.dalbebex.comm.network.bean.AsyncData
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class LogoutErrorHandler(private val model: AccountViewModel) : AbstractCoroutineContextElement(
    CoroutineExceptionHandler
), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (exception is CancellationException) {
            model.hospitalInfoLiveData.value = AsyncData.CANCELLED
        } else {
            model.hospitalInfoLiveData.value = AsyncData.ERROR.withData(exception)
        }
    }
}
