/*
 * Handles uncaught failures of the coroutine that updates an apply-for-event request. Loading is
 * switched off first, then putApplyForEventLiveData is set to CANCELLED, or to ERROR carrying the
 * exception.
 */
package com.norrovio.stroke.module.home.screening

import com.dalbebex.comm.network.bean.AsyncData
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import java.util.concurrent.CancellationException

/**
 * The key passed in decides which context slot this element fills. With
 * CoroutineExceptionHandler.Key it replaces any other exception handler in the same context.
 */
class ApplyErrorHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: ScreeningViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.setLoading(false)
        when (exception) {
            is CancellationException -> {
                viewModel.putApplyForEventLiveData.value = AsyncData.CANCELLED
            }
            else -> viewModel.putApplyForEventLiveData.value = AsyncData.ERROR.withData(exception)
        }
    }
}
