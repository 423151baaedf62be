package com.norrovio.stroke.module.account

import com.dalbebex.comm.network.bean.AsyncData
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import java.util.concurrent.CancellationException

/**
 * Sets logoutLiveData to CANCELLED for a cancellation, otherwise to ERROR carrying the
 * exception. Loading state is left unchanged.
 */
internal class LogoffErrorHandler(
    private val model: AccountViewModel
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (exception is CancellationException) {
            model.logoutLiveData.value = AsyncData.CANCELLED
        } else {
            model.logoutLiveData.value = AsyncData.ERROR.withData(exception)
        }
    }
}
