/*
 * Coroutine exception handler that only resets the model's loading flag. It leaves every LiveData
 * unchanged, so observers receive no error state from it.
 */
package com.norrovio.stroke.module.home.screening

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class LoadingResetExceptionHandler(
  key: CoroutineExceptionHandler.Key,
  private val model: ScreeningViewModel,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
  override fun handleException(context: CoroutineContext, exception: Throwable) {
    model.setLoading(false)
  }
}
