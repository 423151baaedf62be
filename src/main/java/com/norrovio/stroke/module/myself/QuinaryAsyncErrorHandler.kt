/*
 * Publishes coroutine failures on the model's incomeOrderDetailLiveData, as AsyncData.CANCELLED
 * for a cancellation or as AsyncData.ERROR holding the throwable otherwise.
 */
package com.norrovio.stroke.module.myself

import com.dalbebex.comm.network.bean.AsyncData
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class QuinaryAsyncErrorHandler(
    key: CoroutineExceptionHandler.Key,
    val model: PersonalViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    /**
     * This writes the same LiveData that fetchIncomeOrderDetail fills on success, and it must run
     * on the main thread, since value is set directly.
     */
    override fun handleException(context: CoroutineContext, e: Throwable) {
        when (e) {
            is CancellationException -> {
                model.incomeOrderDetailLiveData.value = AsyncData.CANCELLED
            }
            else -> {
                model.incomeOrderDetailLiveData.value = AsyncData.ERROR.withData(e)
            }
        }
    }

}
