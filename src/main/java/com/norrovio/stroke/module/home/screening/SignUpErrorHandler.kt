/*
 * Exception handler for the sign-up request coroutine. Installed under
 * CoroutineExceptionHandler.Key, it turns loading off and sets signUpLiveData to CANCELLED or
 * ERROR.
 */
package com.norrovio.stroke.module.home.screening

import com.dalbebex.comm.network.bean.AsyncData
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import java.util.concurrent.CancellationException

/**
 * 描述 : 签约数据请求错误处理
 */
class SignUpErrorHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: ScreeningViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.setLoading(false)
        // Cancellation and failure produce distinct states, and ERROR carries the exception as its
        // data. signUpLiveData is also where SignUpListRequest publishes its success result.
        when (exception) {
            is CancellationException -> {
                viewModel.signUpLiveData.value = AsyncData.CANCELLED
            }
            else -> viewModel.signUpLiveData.value = AsyncData.ERROR.withData(exception)
        }
    }
}
