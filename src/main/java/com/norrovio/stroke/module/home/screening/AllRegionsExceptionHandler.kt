/*
 * Coroutine exception handler for the all-regions load. Any failure first clears the model's
 * loading flag, then appears on allRegionsLiveData as CANCELLED or as ERROR carrying the
 * exception. It registers under CoroutineExceptionHandler.Key, the key coroutines use to find
 * their handler.
 */
package com.norrovio.stroke.module.home.screening

import com.dalbebex.comm.network.bean.AsyncData
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class AllRegionsExceptionHandler(
  key: CoroutineExceptionHandler.Key,
  private val model: ScreeningViewModel,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
  override fun handleException(context: CoroutineContext, exception: Throwable) {
    model.setLoading(false)
    // Assigning value directly, not posting it, means this handler must run on the main thread.
    when (exception) {
      is CancellationException -> model.allRegionsLiveData.value = AsyncData.CANCELLED
      else -> model.allRegionsLiveData.value = AsyncData.ERROR.withData(exception)
    }
  }
}
