/*
 * Holds the home screen's Compose state and fills it from the four GET endpoints declared in
 * HomeApi. Each load method launches on viewModelScope and awaits the Retrofit call inside an
 * async block. It converts the response through Gson into a ResultIntercept to check the response
 * code, then wraps the outcome in an ApiResult. Failures go to composeException, while successes
 * write into the state lists and fields. Three of the loaders raise and clear the shared isLoading
 * flag, and loadTeamDetails also sets selectedDoctor, which the review-state getters read.
 */
package com.norrovio.stroke.module.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import calendarext.toCalendarData
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.Gson
import com.haibin.calendarview.Calendar
import com.dalbebex.comm.entity.DoctorEntity
import com.dalbebex.comm.entity.DoctorTeamEntity
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.exception.NetException
import com.dalbebex.comm.network.baseRetrofit
import com.dalbebex.comm.network.result.ResultIntercept
import com.dalbebex.comm.weiget.PageState
import com.dalbebex.comm.weiget.calendar.HeartHealthCalendar
import com.dalbebex.comm.weiget.toPageStateData
import com.norrovio.stroke.entity.BannerEntity
import com.norrovio.stroke.entity.DoctorPlanEntity
import com.norrovio.stroke.entity.MessageCountEntity
import com.norrovio.stroke.entity.PlatformGuideEntity
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import neterror.NetErrorCode
import netresult.ApiResult
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

class HomeViewModel : ViewModel() {
    /**
     * Shared loading flag written only through setLoading. loadBannerList, loadMessageCount and
     * loadTeamDetails set it true before launching and false on both their failure and success
     * branches; loadDoctors never touches it.
     */
    val isLoading = mutableStateOf(false)
    val pageState = mutableStateOf(PageState.CONTENT.toPageStateData())
    val hasError = mutableStateOf(false)
    val user = mutableStateOf(emptyList<Any>())


    /**
     * 心脏健康控件
     */
    val healthCalendarState = mutableStateOf(HeartHealthCalendar.CalendarState.initial())


    val doctorPlans = mutableStateListOf<DoctorPlanEntity>()

    /**
     * Starts at today: the current time formatted as yyyy-MM-dd is passed to toCalendarData on a
     * new Calendar.
     */
    val selectedDate = mutableStateOf(
        Calendar().toCalendarData(TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd")))
    )

    val doctorFilter = mutableStateOf("")


    /**
     * 平台指导
     */
    val platformGuide = mutableStateOf(PlatformGuideEntity("", false, false))

    /**
     * 医生列表
     */
    val doctors = mutableStateListOf<DoctorEntity>()
    /**
     * Written only by a successful loadTeamDetails. While it is null both review getters are
     * false, so teamNotice yields the fixed under-review text rather than an empty string.
     */
    var selectedDoctor by mutableStateOf<DoctorEntity?>(null)

    /**
     * 专家团队
     */
    val doctorTeams = mutableStateListOf<DoctorTeamEntity>()

    /**
     * 专家团队
     */
    val activeDoctorTeams = mutableStateListOf<DoctorTeamEntity>()

    /**
     * 轮播图
     */
    val banners =
        mutableStateListOf(BannerEntity(coverUrl = "https://cdn.banner-host.example/file_ssl/home-banner.png?t=1678256688495"))
    /**
     * Receives banner results for every pushLocation other than 1. Like banners, it starts with
     * one placeholder entry, and an empty response never clears it, so the list is never empty.
     */
    val secondaryBanners =
        mutableStateListOf(BannerEntity(coverUrl = "https://cdn.banner-host.example/file_ssl/home-banner.png?t=1678256688495"))

    /**
     * Raw counts from the last successful loadMessageCount; the two Int fields below hold sums
     * derived from it.
     */
    var messageCount by mutableStateOf(MessageCountEntity())
    var individualMessageCount by mutableStateOf(0)
    var teamMessageCount by mutableStateOf(0)

    var bannerVisible by mutableStateOf(true)
    var teamVisible by mutableStateOf(false)
    /**
     * False from the start of each loadTeamDetails call until its success branch finishes, and
     * reset to false by TeamDetailsExceptionHandler.
     */
    var teamDetailsLoaded by mutableStateOf(false)

    /**
     * The selected team's review state: 0 is under review, 2 is rejected (with the reason in because).
     */
    val teamUnderReviewVisible get() = selectedDoctor?.approveStatus == 0
    val teamRejectedVisible get() = selectedDoctor?.approveStatus == 2
    /**
     * The rejection reason is shown only for status 2. Any other status, including null or 1,
     * gives the fixed under-review text, so callers should check the visibility getters first.
     */
    val teamNotice get() = if (teamRejectedVisible) selectedDoctor?.because ?: "" else "团队审核中"

    /**
     * banner
     */
    private class BannerExceptionHandler(private val model: HomeViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        /**
         * Exceptions that escape the launched coroutine land here rather than in the inline try,
         * which covers only the awaited call and the code check. Clearing loading keeps the flag
         * from sticking at true.
         */
        override fun handleException(context: CoroutineContext, e: Throwable) {
            model.setLoading(false)
        }
    }

    /**
     * pushLocation 1 targets banners, and any other value targets secondaryBanners. For example,
     * pushLocation 2 returning three banners replaces secondaryBanners with those three. An empty
     * or null list keeps whatever was there.
     */
    fun loadBannerList(pushLocation: Int) {
        val handler = BannerExceptionHandler(this)
        setLoading(true)
        viewModelScope.launch(handler) {
            val responseDeferred = async {
                // A new HomeApi proxy is created from baseRetrofit on each call.
                baseRetrofit.create(HomeApi::class.java).getBannerList(pushLocation)
            }
            val apiResult: ApiResult<BaseResponse<List<BannerEntity>>> = try {
                val result = responseDeferred.await()
                // 返回码无效时按 NetException 处理
                val intercept = Gson().fromJson(Gson().toJson(result), ResultIntercept::class.java)!!
                if (intercept.isCodeInvalid()) {
                    throw NetException(intercept.code, intercept.msg)
                }
                ApiResult.success(result)
            } catch (e: Exception) {
                e.printStackTrace()
                // Any other exception is replaced by a NetException with an empty message. Its
                // code depends on NetworkUtils.isConnected().
                if (e is NetException) {
                    ApiResult.failure(e)
                } else {
                    // Example: a timeout while the device is offline becomes
                    // NetException(networkError(), ""); the same timeout while connected becomes
                    // serverError().
                    ApiResult.failure(
                        NetException(
                            if (NetworkUtils.isConnected()) NetErrorCode.serverError() else NetErrorCode.networkError(),
                            ""
                        )
                    )
                }
            }
            val response = apiResult.data
            val exception = apiResult.exception
            // A failure leaves every list as it was and only clears loading before composeException handles it.
            if (exception != null) {
                setLoading(false)
                exception.composeException({ _, _ -> }, true)
            } else {
                setLoading(false)
                // Both branches replace a list only when the response holds at least one banner.
                if (1 == pushLocation) {
                    response?.data?.let {
                        if (it.isNotEmpty()) {
                            banners.clear()
                            banners.addAll(it)
                        }
                    }
                } else {
                    response?.data?.let {
                        if (it.isNotEmpty()) {
                            secondaryBanners.clear()
                            secondaryBanners.addAll(it)
                        }
                    }
                }
            }
        }
    }


    /**
     *
     * 医生接口
     */
    private class DoctorExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        /**
         * Swallows escaping exceptions without touching any state, since loadDoctors never raises
         * the loading flag.
         */
        override fun handleException(context: CoroutineContext, e: Throwable) {
        }
    }

    /**
     * On success the doctor list is cleared before the data is added. A success with null data
     * therefore leaves it empty, while a failure keeps the previous doctors.
     */
    fun loadDoctors() {
        val handler = DoctorExceptionHandler()
        viewModelScope.launch(handler) {
            val responseDeferred = async {
                baseRetrofit.create(HomeApi::class.java).getDoctorList()
            }
            val apiResult: ApiResult<BaseResponse<List<DoctorEntity>>> = try {
                val result = responseDeferred.await()
                // 返回码无效时按 NetException 处理
                val intercept = Gson().fromJson(Gson().toJson(result), ResultIntercept::class.java)!!
                if (intercept.isCodeInvalid()) {
                    throw NetException(intercept.code, intercept.msg)
                }
                ApiResult.success(result)
            } catch (e: Exception) {
                e.printStackTrace()
                if (e is NetException) {
                    ApiResult.failure(e)
                } else {
                    ApiResult.failure(
                        NetException(
                            if (NetworkUtils.isConnected()) NetErrorCode.serverError() else NetErrorCode.networkError(),
                            ""
                        )
                    )
                }
            }
            val response = apiResult.data
            val exception = apiResult.exception
            if (exception != null) {
                // The empty callback plus true hands display of the error entirely to
                // composeException.
                exception.composeException({ _, _ -> }, true)
            } else {
                doctors.clear()
                response?.data?.let { doctors.addAll(it) }
            }
        }
    }

    /**
     * 消息
     */
    private class MessageCountExceptionHandler(private val model: HomeViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, e: Throwable) {
            model.setLoading(false)
        }
    }

    /**
     * doctorId and teamId are sent as query parameters unchanged. On success messageCount is
     * replaced, and the two sums are recomputed only when data is non-null.
     */
    fun loadMessageCount(doctorId: String, teamId: String) {
        val handler = MessageCountExceptionHandler(this)
        setLoading(true)
        viewModelScope.launch(handler) {
            val responseDeferred = async {
                baseRetrofit.create(HomeApi::class.java).getMessageCount(doctorId, teamId)
            }
            val apiResult: ApiResult<BaseResponse<MessageCountEntity>> = try {
                val result = responseDeferred.await()
                // 返回码无效时按 NetException 处理
                val intercept = Gson().fromJson(Gson().toJson(result), ResultIntercept::class.java)!!
                if (intercept.isCodeInvalid()) {
                    throw NetException(intercept.code, intercept.msg)
                }
                ApiResult.success(result)
            } catch (e: Exception) {
                e.printStackTrace()
                if (e is NetException) {
                    ApiResult.failure(e)
                } else {
                    ApiResult.failure(
                        NetException(
                            if (NetworkUtils.isConnected()) NetErrorCode.serverError() else NetErrorCode.networkError(),
                            ""
                        )
                    )
                }
            }
            val response = apiResult.data
            val exception = apiResult.exception
            if (exception != null) {
                setLoading(false)
                exception.composeException({ _, _ -> }, true)
            } else {
                setLoading(false)
                response?.data?.let { result ->
                    messageCount = result
                    // Null counts count as zero. For example, 3 follow-ups and null risk factors
                    // give individualMessageCount 3.
                    val individual = (result.individualFollowUpCount ?: 0)
                        .plus(result.individualRiskFactorsCount ?: 0)
                    individualMessageCount = individual

                    // The team sum uses the same rule: 2 follow-ups plus 4 risk factors give 6.
                    val team = (result.teamFollowUpCount ?: 0).plus(result.teamRiskFactorsCount ?: 0)
                    teamMessageCount = team
                }
            }
        }
    }

    /**
     * 专家团队
     */
    private class TeamDetailsExceptionHandler(private val model: HomeViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        /**
         * Also clears teamDetailsLoaded so the screen does not treat a crashed load as finished.
         */
        override fun handleException(context: CoroutineContext, e: Throwable) {
            model.setLoading(false)
            model.teamDetailsLoaded = false
        }
    }

    /**
     * Loads one doctor by id into selectedDoctor and rebuilds the team lists from its
     * doctorTeamList.
     */
    fun loadTeamDetails(id: String) {
        val handler = TeamDetailsExceptionHandler(this)
        setLoading(true)
        teamDetailsLoaded = false
        viewModelScope.launch(handler) {
            val responseDeferred = async {
                baseRetrofit.create(HomeApi::class.java).getTeamDetails(id)
            }
            val apiResult: ApiResult<BaseResponse<DoctorEntity>> = try {
                val result = responseDeferred.await()
                // 返回码无效时按 NetException 处理
                val intercept = Gson().fromJson(Gson().toJson(result), ResultIntercept::class.java)!!
                if (intercept.isCodeInvalid()) {
                    throw NetException(intercept.code, intercept.msg)
                }
                ApiResult.success(result)
            } catch (e: Exception) {
                e.printStackTrace()
                if (e is NetException) {
                    ApiResult.failure(e)
                } else {
                    ApiResult.failure(
                        NetException(
                            if (NetworkUtils.isConnected()) NetErrorCode.serverError() else NetErrorCode.networkError(),
                            ""
                        )
                    )
                }
            }
            val response = apiResult.data
            val exception = apiResult.exception
            if (exception != null) {
                setLoading(false)
                exception.composeException({ _, _ -> }, true)
            } else {
                setLoading(false)

                // Set even when data is null, which clears any earlier selection.
                selectedDoctor = response?.data

                // When doctorTeamList is null, both team lists keep their previous contents.
                // Otherwise both are rebuilt from scratch.
                response?.data?.doctorTeamList?.let {
                    doctorTeams.clear()
                    doctorTeams.addAll(it)
                    activeDoctorTeams.clear()
                    // Only teams whose approveStatus is exactly 1 count as active. For example,
                    // statuses 1, 0, 1 and null yield two active teams out of four.
                    doctorTeams.forEach { doctorTeam ->
                        doctorTeam.approveStatus?.takeIf { status ->
                            status == 1
                        }?.let {
                            activeDoctorTeams.add(doctorTeam)
                        }
                    }
                }
                // Set after selectedDoctor and the lists are updated, so a reader that waits on
                // this flag sees the new data.
                teamDetailsLoaded = true
            }
        }
    }

    /**
     * Writes to the Compose state, so observing UI recomposes on every change.
     */
    fun setLoading(loading: Boolean) {
        this.isLoading.value = loading
    }

    /**
     * Suspend endpoints for Retrofit. Each returns a BaseResponse that the loaders check through
     * ResultIntercept before using its data.
     */
    interface HomeApi {
        @GET("/stroke/banner/list")
        suspend fun getBannerList(@Query("pushLocation") pushLocation: Int): BaseResponse<List<BannerEntity>>

        @GET("/stroke/team/doctor")
        suspend fun getDoctorList(): BaseResponse<List<DoctorEntity>>

        @GET("/stroke/doctorfollowup/messageCount")
        suspend fun getMessageCount(
            @Query("doctorId") doctorId: String,
            @Query("teamId") teamId: String
        ): BaseResponse<MessageCountEntity>

        /**
         * The id is inserted into the path rather than sent as a query parameter.
         */
        @GET("/stroke/team/{id}")
        suspend fun getTeamDetails(
            @Path("id") id: String
        ): BaseResponse<DoctorEntity>
    }
}
