/*
 * Sends a list of agreements to be signed in the background and reports progress through one
 * shared LiveData. signAgreement sets a start state, launches a coroutine in the ViewModel's scope
 * that calls SignAgreementApi, then writes an error or the response data. Exceptions that escape
 * the coroutine go to CoroutineErrorHandler, which writes a cancelled or error state into the same
 * LiveData.
 */
package com.norrovio.stroke.module

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.network.baseRetrofit
import com.dalbebex.comm.network.result.runCatch
import com.norrovio.stroke.entity.SignAgreementEntity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import params.RequestParams.requestBody
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class RecentListViewModel: ViewModel() {

    /**
     * Every signAgreement call and CoroutineErrorHandler share this one LiveData, so a later call
     * overwrites the state seen by observers of an earlier call.
     */
    private val signAgreementLiveData by lazy { MutableLiveData<AsyncData>() }

    fun signAgreement(list: List<SignAgreementEntity>):LiveData<AsyncData>{
        val handler = CoroutineErrorHandler(this)
        // This is set synchronously, before launch, so observers see the start state before any
        // result.
        signAgreementLiveData.value = AsyncData.START
        viewModelScope.launch(handler) {
            val result = async {
                val map = mutableMapOf<String, Any>()
                // The list goes into the body under the key models, and the version path segment
                // is fixed at 1.
                map["models"] = list
                baseRetrofit.create(SignAgreementApi::class.java)
                    .signAgreement("1", requestBody(map))
            }

            val (response, error) = result.runCatch()
            // The elvis branch runs when error is null, and also when composeException returns
            // null.
            error?.composeException { _, _ ->
                signAgreementLiveData.value = AsyncData.ERROR.withData(error)
            } ?: kotlin.run {

                signAgreementLiveData.value = AsyncData.ofResponse().withData(response?.data)


            }
        }
        return signAgreementLiveData
    }

    private class CoroutineErrorHandler(
        private val model: RecentListViewModel
        ) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {

            // Cancellation gets its own state instead of being reported as an error.
            if (exception is CancellationException) {
                model.signAgreementLiveData.value = AsyncData.CANCELLED
            } else {
                model.signAgreementLiveData.value = AsyncData.ERROR.withData(exception)
            }
        }

    }

    companion object{
        fun getViewModel(activity: AppCompatActivity): RecentListViewModel {
            return ViewModelProvider(activity, ViewModelFactory).get(RecentListViewModel::class.java)
        }
    }

    object ViewModelFactory : ViewModelProvider.Factory {
        public override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only RecentListViewModel or a subtype is built, through its no-argument constructor.
            if (RecentListViewModel::class.java.isAssignableFrom(modelClass)) {
                return modelClass.newInstance()
            }
            throw IllegalArgumentException("RecentListViewModel is not assignable from $modelClass")
        }
    }
}
