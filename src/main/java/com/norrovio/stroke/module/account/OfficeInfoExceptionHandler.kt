/*
 * Records how a coroutine ended when its failure reaches this handler, on the view model's
 * office-info LiveData, so the page observing it can react.
 */
package com.norrovio.stroke.module.account

import com.dalbebex.comm.network.bean.AsyncData
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 异常处理器
 */
class OfficeInfoExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val model: AccountViewModel
) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Cancellation is checked first and set to CANCELLED, not ERROR, so a cancelled load is
        // not shown as a failure.
        if (exception is CancellationException) {
            model.officeInfoLiveData.value = AsyncData.CANCELLED
        } else {
            // Every other throwable is wrapped as ERROR data for the observer to read.
            model.officeInfoLiveData.value =
                AsyncData.ERROR.withData(exception)
        }
    }
}
