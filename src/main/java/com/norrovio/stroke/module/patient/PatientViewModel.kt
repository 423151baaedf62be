/*
 * Backs the patient screens with Compose state and LiveData. The paged lists each keep their page
 * number, items, layout and load-more statistics in a StrokeFilterState. A load call either resets
 * to page 1 (showing LOADING while loading is true) or advances the page, then stops the loading
 * indicator and launches the request on viewModelScope with an exception handler tied to that
 * list. The companion functions let outside code fill a page, end load-more or show an error on a
 * given state, and they reach the private fillPatientPage. Doctor-team and remind-message requests
 * report through AsyncData LiveData, which is set to START before each launch.
 */
package com.norrovio.stroke.module.patient

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.dalbebex.comm.entity.DoctorEntity
import com.dalbebex.comm.network.baseRetrofit
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.network.bean.BaseDataList
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.exception.NetException
import com.dalbebex.comm.network.result.ResultIntercept
import com.dalbebex.comm.network.withRequestParams
import com.dalbebex.comm.user.UserControl
import com.dalbebex.comm.weiget.PageState
import com.dalbebex.comm.weiget.pageStateOf
import com.norrovio.stroke.entity.PatientCountAndQrCodeEntity
import com.norrovio.stroke.entity.PatientEntity
import com.zettayotta.doctorcamp.R

import helper.AgreementHelper
import neterror.NetErrorCode as NetErrorMessages
import state.StateData
import netresult.ApiResult
import stroke.state.StrokeFilterState

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

class PatientViewModel : ViewModel() {

    interface PatientApi {
        @POST("/api/v1/doctorpatient/getPatientAdministration")
        suspend fun fetchPatientAdministration(@Body body: RequestBody): BaseResponse<BaseDataList<PatientEntity>>

        @GET("/stroke/team/doctor")
        suspend fun fetchDoctorTeam(): BaseResponse<List<DoctorEntity>>

        @GET("/stroke/doctorfollowup/patient/list")
        suspend fun fetchPatientCountAndQrCode(
            @Query("teamId") teamId: String,
            @Query("formId") formId: String,
            @Query("type") type: String,
        ): BaseResponse<PatientCountAndQrCodeEntity>

        @POST("/stroke/doctorfollowup/followPatientPage")
        suspend fun fetchFollowPatientPage(@Body body: RequestBody): BaseResponse<BaseDataList<PatientEntity>>

        @POST("/stroke/doctorfollowup/monthlyPage")
        suspend fun fetchMonthlyPage(@Body body: RequestBody): BaseResponse<BaseDataList<PatientEntity>>

        @POST("/stroke/doctorfollowup/patient/checkPage")
        suspend fun fetchCheckPage(@Body body: RequestBody): BaseResponse<BaseDataList<PatientEntity>>

        @POST("/stroke/doctorfollowup/sendRemindMsg")
        suspend fun sendRemindMsg(@Body body: RequestBody): BaseResponse<Any>
    }

    var pageNo by mutableStateOf(0)
    /**
     * The default page size is read once at construction; pageSize is a val, so nothing here can
     * change it.
     */
    val pageSize by mutableStateOf(AgreementHelper.defaultPageSize())
    /**
     * Only the search in onInputChanged fills this list; the paged lists keep their own items in
     * their StrokeFilterState.
     */
    var patients = mutableStateListOf<PatientEntity>()
    var countAndQrCode by mutableStateOf(PatientCountAndQrCodeEntity())
    var patientListState = mutableStateOf<StrokeFilterState>(StrokeFilterState())
    var archiveListState = mutableStateOf<StrokeFilterState>(StrokeFilterState())
    /**
     * While true, a first-page load switches its list's layout to LOADING; when false, a refresh
     * keeps the current layout until the response arrives.
     */
    var loading by mutableStateOf(true)
    var monthlyReportState = mutableStateOf<StrokeFilterState>(StrokeFilterState())
    var followUpListState = mutableStateOf<StrokeFilterState>(StrokeFilterState())
    var followUpSecondState = mutableStateOf<StrokeFilterState>(StrokeFilterState())
    var doctorTeam = mutableStateListOf<DoctorEntity>()
    var keyword by mutableStateOf<String>("")
    /**
     * Holds the most recent search so the next keystroke can cancel it before it writes stale
     * results.
     */
    private var searchJob: Job? = null
    var selectedFilter by mutableStateOf<String>("全部")
    var showFilter by mutableStateOf(false)

    /**
     * The search page's list: the Patients tab's request for the doctor's own patients, with what was
     * typed in its keyword field (a name or a phone). The tab's list states are left as they are.
     */
    fun onInputChanged(text: String) {
        // Cancelling at the await point means an older, slower response can never overwrite the
        // list for newer text.
        searchJob?.cancel()
        // Errors are only printed, so a failed search leaves the previous results in patients.
        searchJob = viewModelScope.launch(CoroutineExceptionHandler { _, e -> e.printStackTrace() }) {
            val page = baseRetrofit.create(PatientApi::class.java).fetchPatientAdministration(withRequestParams {
                // A department id that is not numeric, such as "abc", is sent as 0.
                put("departmentId", UserControl.instance.getDoctorDepartmentId().toLongOrNull() ?: 0L)
                put("page", 1); put("limit", 20); put("type", 1); put("gender", 2)
                put("patientNameAndDiseaseType", text)
            })
            // Clearing only after the response arrives keeps the old results visible while the
            // request runs; a null page or list yields an empty result.
            patients.clear()
            patients.addAll(page.data?.list.orEmpty())
        }
    }

    fun loadDoctorTeamList(): LiveData<AsyncData> {
        // Registered under the CoroutineExceptionHandler key, so exceptions that escape this
        // launch reach it and are posted to doctorTeamLiveData.
        val exHandler = DoctorTeamExceptionHandler(CoroutineExceptionHandler, this)
        // START is set synchronously before the launch, so observers of the returned LiveData see
        // it before any result.
        doctorTeamLiveData.value = AsyncData.START
        viewModelScope.launch(exHandler) {
            val responseDeferred = async {
                return@async fetchDoctorTeamResponse()
            }

            // The response is round-tripped through JSON to read its result code
            val result = try {
                val res = responseDeferred.await()
                val baseResponseJson = Gson().toJson(res)
                val intercept = Gson().fromJson(baseResponseJson, ResultIntercept::class.java)
                // A response whose code counts as invalid becomes a NetException carrying the
                // server code and message; otherwise the whole response is wrapped as the success
                // value.
                if (intercept.isCodeInvalid()) throw NetException(
                    intercept.code, intercept.msg
                ) else ApiResult.success(res)
            } catch (e: Exception) {
                // Cancellation is rethrown so that a cancelled scope is not reported as a network
                // failure.
                if (e is CancellationException) throw e
                e.printStackTrace()
                if (e is NetException) {
                    ApiResult.failure(e)
                } else {
                    // Any other exception is replaced by a NetException, and its message is picked
                    // by NetworkUtils.isConnected(). The original cause is kept only in the printed stack
                    // trace.
                    ApiResult.failure(
                        NetException(
                            if (NetworkUtils.isConnected()) NetErrorMessages.connected()
                            else NetErrorMessages.disconnected(),
                            ""
                        )
                    )
                }
            }

            // The success value is cast back to the response type that was wrapped above.
            val res = result.data as BaseResponse<List<DoctorEntity>>?
            val ex = result.exception
            if (ex != null) {
                ex.composeException({ _, _ -> }, true)
            } else {
                // The team list is replaced rather than appended, so a null or empty response
                // leaves it empty.
                doctorTeam.clear()

                val list = res?.data
                if (!list.isNullOrEmpty()) {
                    doctorTeam.addAll(list)
                }
                // The posted data is the response's list, which may be null.
                doctorTeamLiveData.value =
                    AsyncData.ofResponse().withData(res?.data)
            }
        }
        return doctorTeamLiveData
    }

    /**
     * Writes one page of a response into filterState. The layout starts as CONTENT and becomes
     * EMPTY only when a refresh ends with no items. No-more is set when the item count equals the
     * server total; for example, 20 items held plus a page of 5 against a total of 25 gives 25 ==
     * 25, so it is true.
     */
    private fun fillPatientPage(
        patientList: BaseResponse<BaseDataList<PatientEntity>>?,
        isRefresh: Boolean,
        filterState: StrokeFilterState,
    ) {
        filterState.layoutState = pageStateOf(PageState.CONTENT)
        val list = patientList?.data?.list
        // A missing response or data body counts as a total of 0.
        filterState.total = patientList?.data?.total ?: 0

        if (list.isNullOrEmpty()) {
            // An empty page clears the list only on refresh; on load-more the items already shown
            // stay.
            if (isRefresh) {
                filterState.patients.clear()
                filterState.tags.clear()
                filterState.layoutState = pageStateOf(
                    PageState.EMPTY, StateData(
                        "暂无患者", R.drawable.ic_no_patient
                    )
                )
            }
            // This is true only when the response and its data exist and the held count equals the
            // total. For example, 25 held with a total of 25 and an empty next page gives true,
            // and a null response gives false.
            filterState.statistics.updateNoMore(
                patientList != null &&
                        patientList.data != null &&
                        filterState.patients.size == patientList.data?.total
            )
        } else {
            // On refresh, the old patients and tags are dropped before the new page is added.
            if (isRefresh) {
                filterState.patients.clear()
                filterState.tags.clear()
            }
            filterState.patients.addAll(list)
            if (filterState.patients.isEmpty()) {
                filterState.layoutState = pageStateOf(
                    PageState.EMPTY, StateData(
                        "暂无患者", R.drawable.ic_no_patient
                    )
                )
            }
            filterState.statistics.updateNoMore(
                patientList?.data != null && filterState.patients.size == patientList.data?.total
            )
        }
    }

    private val imUserLiveData by lazy { MutableLiveData<AsyncData>() }
    val patientCountLiveData by lazy { MutableLiveData<AsyncData>() }

    /**
     * Created on first access and shared by every sendRemindMessage call, so observers see the
     * outcome of the most recent send.
     */
    val sendRemindMsgLiveData by lazy { MutableLiveData<AsyncData>() }

    fun sendRemindMessage(
        patientIds: List<String>,
        questionnaireId: String,
        questionnaireType: Int,
        teamId: String,
        isPersonal: Boolean
    ): LiveData<AsyncData> {
        val exHandler = ExceptionHandler(this)
        // START is posted before the launch, so the caller's observer sees it first.
        sendRemindMsgLiveData.value = AsyncData.START
        viewModelScope.launch(exHandler) {
            // The arguments are positional, and their order here puts questionnaireType before
            // questionnaireId and isPersonal before teamId, unlike this method's parameters.
            runSendRemindMsg(
                patientIds,
                questionnaireType,
                questionnaireId,
                isPersonal,
                teamId
            )
        }
        return sendRemindMsgLiveData
    }

    fun loadPatientCountAndQrCode(teamId: String, formId: String, type: String) {
        // No state is set before the launch, and the handler discards failures, so an error shows
        // nothing on screen.
        val exHandler = PatientCountExceptionHandler(CoroutineExceptionHandler)
        viewModelScope.launch(exHandler) {
            loadPatientCountAndQrCodeData(teamId, formId, type)
        }
    }

    /**
     * Created on first access; it is written both by loadDoctorTeamList and by
     * DoctorTeamExceptionHandler.
     */
    val doctorTeamLiveData by lazy { MutableLiveData<AsyncData>() }
    fun loadPatientList(
        sortType: Long,
        listType: Int,
        checkedCnt: Int,
        status: Int,
        bindingGte: String,
        bindingLte: String,
        dangerType: List<Int>,
        diseaseType: List<Int>,
        riskLevel: Int,
        patientNameAndDiseaseType: String,
        isInit: Boolean,
        teamId: String,
    ) {
        // A listType of 2 selects patientListState, and any other value selects archiveListState;
        // the same listType goes to the handler and to the request.
        val exHandler = ListLoadExceptionHandler(
            CoroutineExceptionHandler, listType, this, isInit
        )
        // Refresh resets the page to 1; load-more increments it before the request. For example,
        // after page 1 has loaded, the next load-more asks for page 2.
        if (isInit) {
            if (listType == 2) {
                patientListState.value.pageNo = 1
                if (loading) {
                    patientListState.value.layoutState = pageStateOf(PageState.LOADING)
                }
            } else {
                archiveListState.value.pageNo = 1
                if (loading) {
                    archiveListState.value.layoutState = pageStateOf(PageState.LOADING)
                }
            }
        } else {
            if (listType == 2) {
                patientListState.value.pageNo++
            } else {
                archiveListState.value.pageNo++
            }
        }
        if (listType == 2) {
            // The loading indicator is stopped before every request, whether it is a refresh or
            // load-more.
            patientListState.value.statistics.stopLoading()
        } else {
            archiveListState.value.statistics.stopLoading()
        }

        viewModelScope.launch(exHandler) {
            // The named arguments map this method's parameters onto the request fields: sortType
            // to id, checkedCnt to ageGte, status to ageLte and riskLevel to gender.
            loadPatientListPage(
                id = sortType,
                type = listType,
                viewModel = this@PatientViewModel,
                ageGte = checkedCnt,
                ageLte = status,
                bindingGte = bindingGte,
                bindingLte = bindingLte,
                dangerType = dangerType,
                diseaseType = diseaseType,
                gender = riskLevel,
                patientNameAndDiseaseType = patientNameAndDiseaseType,
                teamId = teamId,
                refresh = isInit
            )
        }
    }

    fun loadMonthlyReportList(
        type: String,
        listType: Int,
        checkedCnt: Int,
        status: Int,
        bindingGte: String,
        bindingLte: String,
        dangerType: List<Int>,
        diseaseType: List<Int>,
        riskLevel: Int,
        patientNameAndDiseaseType: String,
        isInit: Boolean,
        teamId: String,
    ) {
        // This method works on followUpSecondState, the same state loadFollowUpList uses for a
        // nonzero listIndex, so the two share page number, items and layout.
        val exHandler = FollowUpLoadExceptionHandler(
            CoroutineExceptionHandler, this, isInit
        )
        if (isInit) {
            followUpSecondState.value.pageNo = 1
            if (loading) {
                followUpSecondState.value.layoutState = pageStateOf(PageState.LOADING)
            }
        } else {
            followUpSecondState.value.pageNo++
        }
        followUpSecondState.value.statistics.stopLoading()
        viewModelScope.launch(exHandler) {
            // listType is passed as isFeedback, and the same argument mapping as in
            // loadPatientList applies: checkedCnt to ageGte, status to ageLte and riskLevel to
            // gender.
            loadPatientMonthlyReportList(
                isFeedback = listType,
                type = type,
                ageGte = checkedCnt,
                ageLte = status,
                bindingGte = bindingGte,
                bindingLte = bindingLte,
                dangerType = dangerType,
                diseaseType = diseaseType,
                gender = riskLevel,
                patientNameAndDiseaseType = patientNameAndDiseaseType,
                model = this@PatientViewModel,
                teamId = teamId,
                isRefresh = isInit
            )
        }
    }

    fun loadScreeningList(
        checkStatus: String,
        type: String,
        formId: String,
        teamId: String,
        checkedCnt: Int,
        status: Int,
        bindingGte: String,
        bindingLte: String,
        dangerType: List<Int>,
        diseaseType: List<Int>,
        riskLevel: Int,
        patientNameAndDiseaseType: String,
        isInit: Boolean,
        isClickTag: Boolean,
    ) {
        // The screening list keeps its page, items and layout in monthlyReportState.
        val exHandler = CountLoadExceptionHandler(
            CoroutineExceptionHandler, this, isInit
        )
        if (isInit) {
            monthlyReportState.value.pageNo = 1
            if (loading) {
                monthlyReportState.value.layoutState = pageStateOf(PageState.LOADING)
            }
        } else {
            monthlyReportState.value.pageNo++
        }
        monthlyReportState.value.statistics.stopLoading()
        viewModelScope.launch(exHandler) {
            // isClickTag is sent as isScreening, alongside the same age, binding and gender
            // mapping used by the other list loads.
            getPatientScreeningListBody(
                checkStatus = checkStatus,
                isScreening = isClickTag,
                type = type,
                formId = formId,
                teamId = teamId,
                ageGte = checkedCnt,
                ageLte = status,
                bindingGte = bindingGte,
                bindingLte = bindingLte,
                dangerType = dangerType,
                diseaseType = diseaseType,
                gender = riskLevel,
                patientNameAndDiseaseType = patientNameAndDiseaseType,
                isRefresh = isInit
            )
        }
    }

    fun loadFollowUpList(
        type: String,
        listIndex: Int,
        formId: String,
        teamId: String,
        checkedCnt: Int,
        status: Int,
        bindingGte: String,
        bindingLte: String,
        dangerType: List<Int>,
        diseaseType: List<Int>,
        riskLevel: Int,
        patientNameAndDiseaseType: String,
        isInit: Boolean,
    ) {
        // The same listIndex goes to the handler, the state choice below and reviewType, so a
        // failure finishes the same list that was advanced.
        val exHandler = FollowUpExceptionHandler(
            CoroutineExceptionHandler, listIndex, this, isInit
        )
        if (isInit) {
            if (listIndex == 0) {
                followUpListState.value.pageNo = 1
                if (loading) {
                    followUpListState.value.layoutState = pageStateOf(PageState.LOADING)
                }
            } else {
                followUpSecondState.value.pageNo = 1
                if (loading) {
                    followUpSecondState.value.layoutState = pageStateOf(PageState.LOADING)
                }
            }
        } else {
            if (listIndex == 0) {
                followUpListState.value.pageNo++
            } else {
                followUpSecondState.value.pageNo++
            }
        }
        // As in the other loads, the indicator of the chosen list is stopped before launching.
        if (listIndex == 0) {
            followUpListState.value.statistics.stopLoading()
        } else {
            followUpSecondState.value.statistics.stopLoading()
        }
        viewModelScope.launch(exHandler) {
            loadPatientFollowUpPage(
                type = type,
                reviewType = listIndex,
                formId = formId,
                teamId = teamId,
                ageGte = checkedCnt,
                ageLte = status,
                bindingGte = bindingGte,
                bindingLte = bindingLte,
                dangerType = dangerType,
                diseaseType = diseaseType,
                gender = riskLevel,
                patientNameAndDiseaseType = patientNameAndDiseaseType,
                viewModel = this@PatientViewModel,
                refresh = isInit
            )
        }
    }

    /**
     * On refresh this only stops the indicator; on load-more it clears the no-more flag, so
     * another page can still be requested.
     */
    fun finishLoadMoreState(isRefresh: Boolean, filterState: StrokeFilterState) {
        if (isRefresh) filterState.statistics.stopLoading()
        else filterState.statistics.updateNoMore(false)
    }

    fun showListError(isRefresh: Boolean, filterState: StrokeFilterState) {
        if (isRefresh) filterState.statistics.stopLoading()
        else filterState.statistics.showLoadError()
        // Both refresh and load-more end in the ERROR layout with the items cleared, so a failed
        // third page also drops the first two pages already shown.
        filterState.layoutState = pageStateOf(PageState.ERROR)
        filterState.patients.clear()
    }

    /**
     * These take the model as an explicit argument, and applyPatientPage is how outside code
     * reaches the private fillPatientPage.
     */
    companion object {
        fun applyPatientPage(
            viewModel: PatientViewModel,
            response: BaseResponse<BaseDataList<PatientEntity>>?,
            isInit: Boolean,
            filterState: StrokeFilterState,
        ) {
            viewModel.fillPatientPage(response, isInit, filterState)
        }

        fun finishLoadMoreForModel(
            viewModel: PatientViewModel, isInit: Boolean, filterState: StrokeFilterState
        ) {
            viewModel.finishLoadMoreState(isInit, filterState)
        }

        fun showListErrorForModel(
            viewModel: PatientViewModel, isInit: Boolean, filterState: StrokeFilterState
        ) {
            viewModel.showListError(isInit, filterState)
        }
    }
}
