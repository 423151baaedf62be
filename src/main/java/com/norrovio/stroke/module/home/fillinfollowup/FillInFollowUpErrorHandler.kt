/*
 * Coroutine exception handler that registers under the CoroutineExceptionHandler key and ignores
 * every uncaught exception it receives.
 */
package com.norrovio.stroke.module.home.fillinfollowup

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class FillInFollowUpErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    /**
     * Installed on a launch, it keeps a failure from reaching the thread's default handler.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) = Unit
}
