package com.norrovio.hospital.im.business

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope

import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.baseRetrofit
import com.dalbebex.comm.network.exception.NetException
import com.dalbebex.comm.network.withRequestParams

import kotlinx.coroutines.launch

import okhttp3.RequestBody

/**
 * The doctor's quick replies in a chat: list, add and delete them on the server. Each call answers
 * with its own LiveData, which goes START, then RESPONSE with the data (the list, the new reply's id)
 * or ERROR with the reason.
 */
class ConsultBusinessViewModel : ViewModel() {
    private val api by lazy { baseRetrofit.create(BusinessApiService::class.java) }

    fun getQuickReplyList(): LiveData<AsyncData> =
        request { api.getQuickReplyList("1", withRequestParams<RequestBody> {}) }

    fun addQuickReply(quickReply: String): LiveData<AsyncData> =
        request { api.saveQuickReply("1", withRequestParams<RequestBody> { put("contentMsg", quickReply) }) }

    fun deleteQuickReply(id: String): LiveData<AsyncData> =
        request { api.deleteQuickReply("1", withRequestParams<RequestBody> { put("id", id) }) }

    private fun <T : Any> request(call: suspend () -> BaseResponse<T>): LiveData<AsyncData> {
        val result = MutableLiveData(AsyncData.START)
        viewModelScope.launch {
            result.value = try {
                val response = call()
                if (response.code == 0) {
                    AsyncData.ofResponse().withData(response.data)
                } else {
                    // Expired logins and the like are handled (and shown) the app's usual way.
                    NetException(response.code, response.msg.orEmpty()).composeException { _, _ -> }
                    AsyncData.ERROR.withData(response.msg)
                }
            } catch (e: Exception) {
                AsyncData.ERROR.withData(e)
            }
        }
        return result
    }

    companion object {
        fun instanceOf(owner: ViewModelStoreOwner): ConsultBusinessViewModel =
            ViewModelProvider(owner)[ConsultBusinessViewModel::class.java]
    }
}
