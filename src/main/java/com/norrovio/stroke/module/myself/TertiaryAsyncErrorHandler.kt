/*
 * Reports coroutine failures on the model's switchPushStatusLiveData: a CancellationException
 * yields AsyncData.CANCELLED, and every other throwable yields AsyncData.ERROR holding it.
 */
package com.norrovio.stroke.module.myself

import com.dalbebex.comm.network.bean.AsyncData
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class TertiaryAsyncErrorHandler(
    key: CoroutineExceptionHandler.Key,
    val model: PersonalViewModel
): AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, e: Throwable) {
        // Setting value directly ties this handler to the main thread, as LiveData requires.
        when (e) {
            is CancellationException -> {
                model.switchPushStatusLiveData.value = AsyncData.CANCELLED
            }
            else -> {
                model.switchPushStatusLiveData.value = AsyncData.ERROR.withData(e)
            }
        }
    }

}
