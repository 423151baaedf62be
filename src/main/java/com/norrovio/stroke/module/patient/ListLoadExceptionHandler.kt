/*
 * Coroutine exception handler for paged list loads that chooses which list state to report against
 * from listType: 2 selects patientListState, and any other value selects archiveListState.
 * Cancellation only ends the load-more state through finishLoadMoreForModel, while every other
 * failure shows a list error.
 */
package com.norrovio.stroke.module.patient

import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import stroke.state.StrokeFilterState

/** 列表加载异常处理器。 */
class ListLoadExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val listType: Int,
    private val model: PatientViewModel,
    private val loadMore: Boolean,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /** 处理分页加载异常。 */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // On the JVM, kotlinx coroutines' CancellationException is an alias of this
        // java.util.concurrent type, so coroutine cancellations match this branch.
        if (exception is CancellationException) {
            // For example, listType 2 with a cancellation finishes loading on patientListState
            // instead of showing an error.
            if (listType == 2) {
                PatientViewModel.finishLoadMoreForModel(model, loadMore, model.patientListState.value as StrokeFilterState)
            } else {
                PatientViewModel.finishLoadMoreForModel(model, loadMore, model.archiveListState.value as StrokeFilterState)
            }
        } else if (listType == 2) {
            PatientViewModel.showListErrorForModel(model, loadMore, model.patientListState.value as StrokeFilterState)
        } else {
            PatientViewModel.showListErrorForModel(model, loadMore, model.archiveListState.value as StrokeFilterState)
        }
    }
}
