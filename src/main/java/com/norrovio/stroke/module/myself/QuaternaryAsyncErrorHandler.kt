/*
 * Coroutine exception handler that reports failures on the model's searchBankLiveData:
 * CancellationException sets AsyncData.CANCELLED, and any other throwable sets AsyncData.ERROR
 * carrying it.
 */
package com.norrovio.stroke.module.myself

import com.dalbebex.comm.network.bean.AsyncData
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class QuaternaryAsyncErrorHandler(
    key: CoroutineExceptionHandler.Key,
    val model: PersonalViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, e: Throwable) {
        // Because value is assigned directly, this handler has to run on the main thread, as
        // LiveData enforces.
        when (e) {
            is CancellationException -> {
                model.searchBankLiveData.value = AsyncData.CANCELLED
            }
            else -> {
                model.searchBankLiveData.value = AsyncData.ERROR.withData(e)
            }
        }
    }

}
