/*
 * Exception handler for the screening-project load. A failure that reaches it switches loading off
 * and publishes CANCELLED or ERROR to screeningProjectLiveData.
 */
package com.norrovio.stroke.module.home.screening

import com.dalbebex.comm.network.bean.AsyncData
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import java.util.concurrent.CancellationException

class ExceptionStateHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: ScreeningViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        //设置加载状态为取消加载
        viewModel.setLoading(false)
        when (exception) {
            is CancellationException -> {
                viewModel.screeningProjectLiveData.value = AsyncData.CANCELLED
            }
            else -> {
                // The raw throwable is passed to withData. No message is extracted or translated
                // at this point.
                viewModel.screeningProjectLiveData.value = AsyncData.ERROR.withData(exception)
            }
        }
    }
}
