/*
 * Coroutine exception handler for the follow-up list load. On any uncaught failure it reports a
 * list error through PatientViewModel, using the loadMore flag fixed at construction and the
 * model's current followUpSecondState.
 */
package com.norrovio.stroke.module.patient

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import stroke.state.StrokeFilterState

/** 复查列表加载异常处理器。 */
class FollowUpLoadExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val model: PatientViewModel,
    private val loadMore: Boolean,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /** 处理复查列表加载异常。 */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // followUpSecondState must hold a StrokeFilterState here, because the cast throws for any
        // other value.
        PatientViewModel.showListErrorForModel(model, loadMore, model.followUpSecondState.value as StrokeFilterState)
    }
}
