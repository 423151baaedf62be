/*
 * Routes uncaught exceptions of its coroutine into uploadFileLiveData. Loading is switched off,
 * then CANCELLED, or ERROR with the exception, is stored there.
 */
package com.norrovio.stroke.module.home.screening

import com.dalbebex.comm.network.bean.AsyncData
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import java.util.concurrent.CancellationException

class ListErrorHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: ScreeningViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Loading is switched off before the branch, so neither path leaves it on.
        viewModel.setLoading(false)
        when (exception) {
            is CancellationException -> {
                viewModel.uploadFileLiveData.value = AsyncData.CANCELLED
            }
            else -> viewModel.uploadFileLiveData.value = AsyncData.ERROR.withData(exception)
        }
    }
}
