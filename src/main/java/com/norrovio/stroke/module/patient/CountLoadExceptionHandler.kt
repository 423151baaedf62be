/*
 * Coroutine exception handler for the patient overview load. On any uncaught failure it reports a
 * list error through PatientViewModel, using the loadMore flag fixed at construction and the
 * model's current monthly report state.
 */
package com.norrovio.stroke.module.patient

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import stroke.state.StrokeFilterState

/** 患者总览加载异常处理器。 */
class CountLoadExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val model: PatientViewModel,
    private val loadMore: Boolean,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /** 处理患者总览加载异常。 */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // monthlyReportState must hold a StrokeFilterState here, because the cast throws for any
        // other value.
        PatientViewModel.showListErrorForModel(model, loadMore, model.monthlyReportState.value as StrokeFilterState)
    }
}
