/*
 * Reports a failed doctor-team load to the screen. It is installed as the coroutine exception
 * handler in loadDoctorTeamList. On a cancellation it posts CANCELLED to the model's
 * doctorTeamLiveData; on any other throwable it posts ERROR carrying that throwable.
 */
package com.norrovio.stroke.module.patient

import com.dalbebex.comm.network.bean.AsyncData

import java.util.concurrent.CancellationException

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class DoctorTeamExceptionHandler(
    key: CoroutineContext.Key<*>, private val model: PatientViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, ex: Throwable) {
        if (ex is CancellationException) {
            model.doctorTeamLiveData.value = AsyncData.CANCELLED
        } else {
            model.doctorTeamLiveData.value = AsyncData.ERROR.withData(ex)
        }
    }
}
