/*
 * Holds the department screen's state and loads its data. Compose state fields carry the
 * department entity, collapse settings and the service pack list.
 * getDepartmentAndServicePackDetail runs one Retrofit request in viewModelScope and turns the
 * outcome into an ApiResult. It reports START, then ERROR or the response, through one shared
 * LiveData. ErrorHandler writes to that same LiveData for exceptions that escape the coroutine.
 * getDepartmentMemberList builds a paged flow over DepartmentMemberSource, cached in
 * viewModelScope.
 */
package com.norrovio.stroke.module.home.department

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.network.bean.BaseDataList
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.exception.NetException
import com.dalbebex.comm.network.baseRetrofit
import com.dalbebex.comm.network.result.ResultIntercept
import com.dalbebex.comm.network.withRequestParams
import com.norrovio.stroke.module.account.entity.DepartmentEntity
import com.norrovio.stroke.module.account.entity.DepartmentMemberEntity
import com.norrovio.stroke.module.account.entity.ServicePackEntity
import netresult.ApiResult
import neterror.NetErrorCode
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import java.util.concurrent.CancellationException
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

class DepartmentInfoViewModel : ViewModel() {
    var departmentEntity by mutableStateOf<DepartmentEntity?>(null)
    var collapsedCount by mutableStateOf(3)
    var expandText by mutableStateOf("展开")
    var ellipsis by mutableStateOf("...")
    // 服务详情列表
    val servicePacks = mutableStateListOf<ServicePackEntity>()
    /**
     * Created once and returned by every call, so observers of an earlier call also see later
     * loads.
     */
    private val departmentAndServiceLiveData by lazy {
        MutableLiveData<AsyncData>()
    }
    fun getDepartmentAndServicePackDetail(id: Long): LiveData<AsyncData> {
        // LiveData.value must be set on the main thread, so callers must start loads from the main
        // thread.
        departmentAndServiceLiveData.value = AsyncData.START
        val handler = ErrorHandler(this)
        // handler receives any exception thrown outside the try block, such as one from the
        // posting code below.
        viewModelScope.launch(handler) {
            var result: ApiResult<BaseResponse<DepartmentEntity>>
            try {

                val data = async {
                    baseRetrofit.create(DepartmentService::class.java)
                        .getServicePackList(withRequestParams<RequestBody> {
                            put("id", id)
                        })
                }.await()
                // The response goes through a Gson round trip so that its code and msg can be read
                // as a ResultIntercept. If fromJson returns null, !! throws, and the catch below
                // maps that to a server or network error.
                val codec = Gson()
                val resultStr = codec.toJson(data)
                val intercept = codec.fromJson(resultStr, ResultIntercept::class.java)!!
                //如果后台判断接口返回错误，直接跳到异常回调
                if (intercept.isCodeInvalid()) {
                    throw NetException(intercept.code, intercept.msg)
                }
                result = ApiResult.success(data)
            } catch (e: Exception) {
                e.printStackTrace()
                // A server-reported error keeps its code and message. Any other exception becomes
                // a server or network error code, chosen by NetworkUtils.isConnected(), with an empty
                // message.
                if (e is NetException) {
                    result = ApiResult.failure(e)
                } else {
                    result = ApiResult.failure(
                        NetException(
                            if (NetworkUtils.isConnected()) NetErrorCode.serverError() else NetErrorCode.networkError(),
                            ""
                        )
                    )
                }
            }
            // result.data is the whole BaseResponse, and data?.data below is the DepartmentEntity
            // inside it, which may be null.
            val data = result.data
            val exception = result.exception
            // The response is posted only when there is no exception. A failure is posted as
            // ERROR carrying the exception.
            exception?.composeException { _, _ ->
                departmentAndServiceLiveData.value = AsyncData.ERROR.withData(exception)
            } ?: run {
                // Posts only the inner entity. This method does not assign departmentEntity or
                // servicePacks itself.
                departmentAndServiceLiveData.value = AsyncData.ofResponse().withData(data?.data)
            }
        }
        return departmentAndServiceLiveData
    }

    /**
     * Each call creates a new Pager. With pageSize 20 and prefetchDistance 2, the next page is
     * requested when the reader comes within 2 items of the loaded end. cachedIn keeps loaded
     * pages for as long as viewModelScope lives.
     */
    fun getDepartmentMemberList(id: Long): Flow<PagingData<DepartmentMemberEntity>> {
        return Pager(
            PagingConfig(pageSize = 20, prefetchDistance = 2),
            pagingSourceFactory = {
                DepartmentMemberSource(id)
            }
        ).flow.cachedIn(viewModelScope)
    }

    /**
     * Registered under CoroutineExceptionHandler.Key, so launch(handler) uses it as the scope's
     * exception handler.
     */
    private class ErrorHandler(private val model: DepartmentInfoViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // A cancellation is reported as CANCELLED rather than ERROR, so observers can tell it
            // apart from a failure.
            if (exception is CancellationException) {
                model.departmentAndServiceLiveData.value = AsyncData.CANCELLED
            } else {
                model.departmentAndServiceLiveData.value = AsyncData.ERROR.withData(exception)
            }
        }
    }

    /**
     * Retrofit endpoints that POST a request body built by withRequestParams. getServicePackList
     * returns the department entity used by the detail load.
     */
    interface DepartmentService {
        @POST("/api/v1/doctoraccount/getServicePackList")
        suspend fun getServicePackList(@Body body: RequestBody): BaseResponse<DepartmentEntity>

        @POST("/api/v1/doctoraccount/getDepartmentMember")
        suspend fun getDepartmentMember(@Body body: RequestBody):
                BaseResponse<BaseDataList<DepartmentMemberEntity>>
    }
}
