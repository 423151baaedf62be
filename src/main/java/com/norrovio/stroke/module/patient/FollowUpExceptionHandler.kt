/*
 * Ends the refresh or load-more indicator of a follow-up list when its page request throws. A
 * listIndex of 0 picks followUpListState and any other index picks followUpSecondState, which is
 * the same choice loadFollowUpList makes. The list's items and layout are left as they are.
 */
package com.norrovio.stroke.module.patient

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class FollowUpExceptionHandler(
    key: CoroutineContext.Key<*>,
    private val listIndex: Int,
    private val model: PatientViewModel,
    private val isRefresh: Boolean,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, ex: Throwable) {
        if (listIndex == 0) {
            PatientViewModel.finishLoadMoreForModel(model, isRefresh, model.followUpListState.value)
        } else {
            PatientViewModel.finishLoadMoreForModel(model, isRefresh, model.followUpSecondState.value)
        }
    }
}
