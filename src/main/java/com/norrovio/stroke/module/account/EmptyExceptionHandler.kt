/*
 * A coroutine exception handler that ignores every uncaught exception it receives. A coroutine
 * with it in its context skips the default uncaught-exception handling.
 */
package com.norrovio.stroke.module.account

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 异常处理器
 */
class EmptyExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) = Unit
}
