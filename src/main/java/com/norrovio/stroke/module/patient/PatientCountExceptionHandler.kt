/*
 * Swallows every uncaught exception from the patient count and QR code request, so a failure does
 * not crash the app and this handler itself changes no state.
 */
package com.norrovio.stroke.module.patient

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class PatientCountExceptionHandler(key: CoroutineContext.Key<*>) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, ex: Throwable) {
    }
}
