package com.norrovio.stroke.module.account

import com.dalbebex.comm.network.bean.AsyncData
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import java.util.concurrent.CancellationException

/**
 * Sets cumulativeIncome to CANCELLED for a cancellation, otherwise to ERROR carrying the
 * exception. Loading state is left unchanged.
 */
internal class LogoffErrorHandler(
    private val model: AccountViewModel
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (exception is CancellationException) {
            model.cumulativeIncome.value = AsyncData.CANCELLED
        } else {
            model.cumulativeIncome.value = AsyncData.ERROR.withData(exception)
        }
    }
}
