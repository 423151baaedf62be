/*
 * Maps an uncaught failure of the team QR-code coroutine onto doctorQrcodeLiveData, the same
 * LiveData the invitation request uses, so both requests report through one state.
 */
package com.norrovio.stroke.module.home.inviting

import com.dalbebex.comm.network.bean.AsyncData

import java.util.concurrent.CancellationException

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

internal class DoctorTeamQrcodeExceptionHandler(
    key: CoroutineContext.Key<*>,
    private val model: InvitingViewModel
) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Cancellation becomes CANCELLED, and any other throwable becomes ERROR with the exception
        // attached.
        if (exception is CancellationException) {
            model.doctorQrcodeLiveData.value = AsyncData.CANCELLED
        } else {
            model.doctorQrcodeLiveData.value = AsyncData.ERROR.withData(exception)
        }
    }
}
