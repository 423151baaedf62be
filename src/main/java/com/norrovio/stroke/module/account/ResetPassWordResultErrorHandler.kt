/*
 * Coroutine exception handler that reports a failed coroutine through verifyCodeLiveData, the same
 * LiveData PasswordUpdateErrorHandler writes. Cancellation becomes AsyncData.CANCELLED, and any
 * other throwable becomes AsyncData.ERROR carrying that exception. It needs the main thread.
 */
package com.norrovio.stroke.module.account

import com.dalbebex.comm.network.bean.AsyncData
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ResetPassWordResultErrorHandler(private val model: AccountViewModel) : AbstractCoroutineContextElement(
    CoroutineExceptionHandler
), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (exception is CancellationException) {
            model.verifyCodeLiveData.value = AsyncData.CANCELLED
        } else {
            model.verifyCodeLiveData.value = AsyncData.ERROR.withData(exception)
        }
    }
}
