/*
 * Coroutine exception handler that first clears the view model's loading flag. It then sets
 * loginSmsCodeLiveData to CANCELLED for a CancellationException, or to ERROR carrying the
 * throwable otherwise. The screen therefore leaves its loading state in either case.
 */
package com.norrovio.stroke.module.account

import com.dalbebex.comm.network.bean.AsyncData
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import java.util.concurrent.CancellationException

internal class LoadingStateErrorHandler(
    private val model: AccountViewModel
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.setLoading(false)
        if (exception is CancellationException) {
            model.loginSmsCodeLiveData.value = AsyncData.CANCELLED
        } else {
            model.loginSmsCodeLiveData.value = AsyncData.ERROR.withData(exception)
        }
    }
}
