/*
 * Holds the team screens' state and calls the team endpoints of the server through a Retrofit
 * interface. Each action method turns the shared loading flag on, launches a coroutine in
 * viewModelScope with its own exception handler, runs the request inside async and destructures
 * the safe() result into a response and an error. On success it fills Compose state or posts to
 * the matching LiveData, and the audit and remove actions then reload the detail through
 * getTeamDetails. Team lists are paged separately through a Pager flow cached in the same scope,
 * and obtain hands out one instance per activity through the factory.
 */
package com.norrovio.stroke.module.home.team

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.dalbebex.comm.entity.DoctorEntity
import com.dalbebex.comm.entity.DoctorTeamEntity
import com.dalbebex.comm.entity.TeamEntity
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.network.bean.BaseDataList
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.baseRetrofit
import com.dalbebex.comm.network.withRequestParams
import com.norrovio.stroke.module.account.entity.CreateTeamRequestEntity
import com.norrovio.stroke.module.account.entity.TypeData
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import params.RequestParams.requestBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import java.util.concurrent.CancellationException
import ui.common.ToastUtils2 as ToastHelper

class TeamViewModel : ViewModel() {
    /**
     * Retrofit service; every path starts with a slash, so Retrofit resolves it against the host
     * of the base URL that baseRetrofit was built with, not the base URL's path.
     */
    interface TeamApi {
        @GET("/stroke/team/page")
        suspend fun getTeamPage(@Query("hospitalName") hospitalName: String, @Query("page") page: Int, @Query("limit") limit: Int):
                BaseResponse<BaseDataList<TeamEntity>>

        @POST("/stroke/team")
        suspend fun createTeam(@Body body: RequestBody): BaseResponse<Any>

        @POST("/stroke/team/join")
        suspend fun joinTeam(@Body body: RequestBody): BaseResponse<Any>

        @POST("/stroke/team/auditTeamDoctor")
        suspend fun auditTeamDoctor(@Body body: RequestBody): BaseResponse<Any>

        @GET("/stroke/team/{id}")
        suspend fun getTeamDetail(@Path("id") id: String): BaseResponse<DoctorEntity>

        @GET("/stroke/team/teamTypeList")
        suspend fun getTeamTypeList(@Query("page") page: Int, @Query("limit") limit: Int):
                BaseResponse<BaseDataList<TypeData>>

        @POST("/stroke/team/removeTeamDoctor/{id}")
        suspend fun removeTeamDoctor(@Path("id") id: Long): BaseResponse<Any>
    }

    /**
     * Shared by every request method: each sets it true before launching, and every way out of the
     * coroutine (success branch, error branch or exception handler) sets it false again. With
     * overlapping requests it reads false as soon as any one of them finishes.
     */
    var loading by mutableStateOf(false)

    /**
     * Written by getTeamDetails with the response data, so it becomes null when a successful
     * response carries no data.
     */
    var doctor by mutableStateOf<DoctorEntity?>(null)
    /**
     * Replaced only when the loaded detail has a non-null doctorTeamList; otherwise the previous
     * entries stay.
     */
    var doctorTeams = mutableStateListOf<DoctorTeamEntity>()
    var typeDataList = mutableStateListOf<TypeData>()
    var idList = mutableStateListOf<Int>()

    /**
     * Lazily created. createTeam posts START synchronously, then later a response, or CANCELLED or
     * ERROR from its handler, and returns this same instance so callers can observe it; the other
     * three LiveData fields follow the same pattern for their methods.
     */
    val createTeamLiveData: MutableLiveData<AsyncData>by lazy {
        MutableLiveData()
    }
    val joinTeamLiveData: MutableLiveData<AsyncData>by lazy {
        MutableLiveData()
    }

    val removeTeamDoctorLiveData: MutableLiveData<AsyncData>by lazy {
        MutableLiveData()
    }

    val auditTeamDoctorLiveData: MutableLiveData<AsyncData>by lazy {
        MutableLiveData()
    }


    /**
     * Sends id and approveStatus in the request body; hospitalId is not sent and is only used to
     * reload the detail after success. The returned LiveData already holds START.
     */
    fun auditTeamDoctor(id: Long, approveStatus: Int, hospitalId: String): LiveData<AsyncData> {
        val handler = AuditTeamDoctorExceptionHandler(this)
        loading = true
        auditTeamDoctorLiveData.value = AsyncData.START
        viewModelScope.launch(handler) {
            // The request runs in a child async, and safe() turns the deferred into a pair that is
            // destructured into a response and an error.
            val (response, e) = async {
                baseRetrofit.create(TeamApi::class.java)
                    .auditTeamDoctor(withRequestParams {
                        put("id", id)
                        put("approveStatus", approveStatus)
                    })
            }.safe()
            // In the error branch only composeException runs and loading is cleared, so the
            // LiveData is left at START.
            e?.let {
                it.composeException({ _, _ -> }, true)
                loading = false
            } ?: run {
                loading = false
                ToastHelper.show("操作成功")
                // Posts the response data, which is null when the response itself is null.
                auditTeamDoctorLiveData.value = AsyncData.ofResponse().withData(response?.data)
                // Reloads the detail so doctor and doctorTeams reflect the audit result.
                getTeamDetails(hospitalId)
            }

        }
        return auditTeamDoctorLiveData
    }

    /**
     * The entity is turned into the request body by requestBody; the flow then matches
     * auditTeamDoctor without the toast and reload.
     */
    fun createTeam(createTeamEntity: CreateTeamRequestEntity): LiveData<AsyncData> {
        val handler = CreateTeamExceptionHandler(this)
        createTeamLiveData.value = AsyncData.START
        loading = true
        viewModelScope.launch(handler) {
            val (response, e) = async {
                baseRetrofit.create(TeamApi::class.java)
                    .createTeam(requestBody(createTeamEntity))
            }.safe()

            e?.let {
                it.composeException({ _, _ -> }, true)
                loading = false
            } ?: run {
                loading = false
                createTeamLiveData.value = AsyncData.ofResponse().withData(response?.data)
            }
        }
        return createTeamLiveData
    }

    /**
     * The id becomes the path segment of the detail request. Results go only to doctor and
     * doctorTeams, nothing is returned, and errors are not posted anywhere.
     */
    fun getTeamDetails(id: String) {
        val handler = GetTeamDetailsExceptionHandler(this)
        loading = true
        viewModelScope.launch(handler) {
            val (response, e) = async {
                baseRetrofit.create(TeamApi::class.java).getTeamDetail(id)
            }.safe()
            if (e != null) {
                e.composeException({ _, _ -> }, true)
                loading = false
            } else {
                loading = false
                doctor = response?.data
                // For example, a detail with a null doctorTeamList still replaces doctor but
                // leaves doctorTeams holding the old team entries.
                response?.data?.let {
                    it.doctorTeamList?.let {
                        doctorTeams.clear()
                        doctorTeams.addAll(it)
                    }
                }

            }

        }
    }

    /**
     * Each call builds a new Pager, so calling it twice gives two separately cached flows. Pages
     * hold 30 items, and the next page is requested once the list is within 2 items of the loaded
     * end. cachedIn keeps loaded pages for the life of viewModelScope.
     */
    fun getTeamList(hospitalName: String): Flow<PagingData<TeamEntity>> {
        return Pager(
            config = PagingConfig(pageSize = 30, prefetchDistance = 2),
            pagingSourceFactory = { TeamListSource(hospitalName) }
        ).flow.cachedIn(viewModelScope)
    }

    /**
     * Fetches types in a single request and replaces typeDataList only when the response has a
     * non-null list.
     */
    fun getTypeList() {
        val handler = GetTypeListExceptionHandler(this)
        loading = true
        viewModelScope.launch(handler) {
            val (response, e) = async {
                // Page 1 with limit 1000: with, say, 1200 types only the first 1000 returned by
                // the server are loaded, because no further page is requested.
                baseRetrofit.create(TeamApi::class.java).getTeamTypeList(1, 1000)
            }.safe()
            if (e != null) {
                e.composeException({ _, _ -> }, true)
                loading = false
            } else {
                loading = false

                response?.data?.list?.let {
                    typeDataList.clear()
                    typeDataList.addAll(it)
                }

            }

        }
    }


    /**
     * The team id is sent in the body under the key teamId. Success posts the data to
     * joinTeamLiveData; the error branch leaves it at START.
     */
    fun joinTeam(id: String): LiveData<AsyncData> {
        val handler = JoinTeamExceptionHandler(this)
        joinTeamLiveData.value = AsyncData.START
        loading = true
        viewModelScope.launch(handler) {
            val (response, e) = async {
                baseRetrofit.create(TeamApi::class.java).joinTeam(
                    withRequestParams {
                        put("teamId", id)
                    }
                )
            }.safe()

            e?.let {
                it.composeException({ _, _ -> }, true)
                loading = false
            } ?: run {
                loading = false
                joinTeamLiveData.value = AsyncData.ofResponse().withData(response?.data)
            }
        }
        return joinTeamLiveData
    }

    /**
     * The doctor id goes into the URL path. On success it shows a toast, posts the data and
     * reloads the detail for hospitalId.
     */
    fun removeTeamDoctor(id: Long, hospitalId: String): LiveData<AsyncData> {
        val handler = RemoveTeamDoctorExceptionHandler(this)
        loading = true

        removeTeamDoctorLiveData.value = AsyncData.START

        viewModelScope.launch(handler) {

            val (response, e) = async {
                baseRetrofit.create(TeamApi::class.java).removeTeamDoctor(id= id)
            }.safe()

            e?.let {
                it.composeException({ _, _ -> }, true)
                loading = false
            } ?: run {
                loading = false
                ToastHelper.show("移除成功")
                removeTeamDoctorLiveData.value = AsyncData.ofResponse().withData(response?.data)
                getTeamDetails(hospitalId)


            }

        }
        return removeTeamDoctorLiveData
    }




    companion object {
        /**
         * ViewModelProvider scoped to the activity returns the existing instance if there is one,
         * so all callers in that activity share the same state.
         */
        fun obtain(activity: AppCompatActivity): TeamViewModel =
            ViewModelProvider(activity, TeamViewModelFactory)
                .get(TeamViewModel::class.java)
    }

    object TeamViewModelFactory : ViewModelProvider.Factory {
        /**
         * Rejects any requested class that TeamViewModel cannot be assigned to, otherwise builds
         * it with its no-argument constructor through reflection.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (!TeamViewModel::class.java.isAssignableFrom(modelClass)) {
                throw IllegalArgumentException("PersonalViewModel is not assignable from $modelClass")
            }
            return modelClass.newInstance()
        }
    }

    /**
     * Installed through launch; receives a throwable that escapes the create coroutine, clears
     * loading and posts the outcome to createTeamLiveData.
     */
    private class CreateTeamExceptionHandler(private val model: TeamViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, e: Throwable) {
            model.loading = false
            // The imported java.util.concurrent.CancellationException is the same class that
            // kotlinx.coroutines uses for cancellation on the JVM, so coroutine cancellations
            // match this check and are reported as CANCELLED rather than ERROR.
            if (e is CancellationException) {
                model.createTeamLiveData.value = AsyncData.CANCELLED
            } else {
                model.createTeamLiveData.value = AsyncData.ERROR.withData(e)
            }
        }
    }

    /**
     * Same handling as for create, but it posts to joinTeamLiveData.
     */
    private class JoinTeamExceptionHandler(private val model: TeamViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, e: Throwable) {
            model.loading = false
            if (e is CancellationException) {
                model.joinTeamLiveData.value = AsyncData.CANCELLED
            } else {
                model.joinTeamLiveData.value = AsyncData.ERROR.withData(e)
            }
        }
    }

    /**
     * Same handling as for create, but it posts to removeTeamDoctorLiveData.
     */
    private class RemoveTeamDoctorExceptionHandler(private val model: TeamViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, e: Throwable) {
            model.loading = false
            if (e is CancellationException) {
                model.removeTeamDoctorLiveData.value = AsyncData.CANCELLED
            } else {
                model.removeTeamDoctorLiveData.value = AsyncData.ERROR.withData(e)
            }
        }
    }


    /**
     * Same handling as for create, but it posts to auditTeamDoctorLiveData.
     */
    private class AuditTeamDoctorExceptionHandler(private val model: TeamViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, e: Throwable) {
            model.loading = false
            if (e is CancellationException) {
                model.auditTeamDoctorLiveData.value = AsyncData.CANCELLED
            } else {
                model.auditTeamDoctorLiveData.value = AsyncData.ERROR.withData(e)
            }
        }
    }


    /**
     * Only clears loading; the throwable is not stored or shown, and doctor and doctorTeams keep
     * their previous values.
     */
    private class GetTeamDetailsExceptionHandler(private val model: TeamViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, e: Throwable) {
            model.loading = false
        }
    }

    /**
     * Only clears loading; typeDataList keeps its previous entries.
     */
    private class GetTypeListExceptionHandler(private val model: TeamViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, e: Throwable) {
            model.loading = false
        }
    }
}
