/*
 * Holds the form state and server calls for screening-event applications. Form fields are Compose
 * mutableState values behind getter and setter pairs, and lists are SnapshotStateLists. Most
 * request methods follow one path: set isLoading, post AsyncData.START to their own
 * MutableLiveData, launch in viewModelScope, call screeningApi, then clear isLoading and set the
 * LiveData with the response data. Failures go to a CoroutineExceptionHandler that only clears
 * isLoading. Each method returns the same LiveData instance on every call, so one observer sees
 * all later results. loadEventList serves the application list through Paging 3, and screeningApi
 * is one lazily built Retrofit service shared by all instances.
 */
package com.norrovio.stroke.module.home.screening

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.dalbebex.comm.entity.AreaData
import com.dalbebex.comm.entity.HospitalEntity
import com.dalbebex.comm.entity.ScreeningFilterEntity
import com.dalbebex.comm.network.baseRetrofit
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.network.bean.BaseDataList
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.exception.NetException
import com.dalbebex.comm.network.result.ResultIntercept
import com.dalbebex.comm.user.UserControl
import com.norrovio.stroke.entity.EventConfigurationEntity
import com.norrovio.stroke.entity.EventScreeningEntity
import com.norrovio.stroke.entity.ZyScreeningDoctorDto
import com.norrovio.stroke.module.account.entity.FileRequestEntity
import neterror.NetErrorCode
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import netresult.ApiResult as RequestResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import app.theme.AppColors

/**
 * The user-derived fields below read UserControl once, when the instance is built, so a later
 * change of the signed-in user is not picked up by an existing instance.
 */
class ScreeningViewModel : ViewModel() {
    /**
     * One busy flag shared by every request method. When requests overlap, the first one to finish
     * or fail clears it while the others may still be running.
     */
    private val isLoading = mutableStateOf(false)
    /**
     * Only setSaving changes this flag; none of the request methods here touch it.
     */
    private val isSaving = mutableStateOf(false)
    private val title = mutableStateOf("卒中风险筛查")
    private val searchTextValue = mutableStateOf("")
    /**
     * A plain list, not Compose state, so changing it does not trigger recomposition.
     */
    private val tabList = mutableListOf("申请活动", "活动执行", "活动审核")
    /**
     * getProjectList appends server forms here; callers read it through getFilterList.
     */
    private val filterList = mutableStateListOf<ScreeningFilterEntity>()
    private val isFilterEnabled = mutableStateOf(true)
    private val isSubmitEnabled = mutableStateOf(true)
    /**
     * These three start as prompt text and hold it until the setters store a chosen value.
     */
    private val startDateValue = mutableStateOf("请选择开始日期")
    private val startTimeValue = mutableStateOf("请选择开始时间")
    private val endTimeValue = mutableStateOf("请选择结束时间")

    private val materialReceiveInfoValue = mutableStateOf("请输入物料接收信息")
    /**
     * Holds the signed-in user's hospital name, or null when the user has no hospital, and is read
     * through getHospitalName. The hospital id lives in hospitalIdValue2.
     */
    private val hospitalIdValue =
        mutableStateOf(UserControl.getInstance().user.hospital?.name)

    /**
     * The event's start hour, start minute, end hour and end minute, kept as two-digit strings
     * starting at "0"; the form compares them as numbers on submit.
     */
    private val side_btm_activity_type_cnt1Value = mutableStateOf("0")
    private val side_btm_activity_type_cnt2Value = mutableStateOf("0")
    private val side_btm_activity_type_cnt3Value = mutableStateOf("0")
    private val side_btm_activity_type_cnt4Value = mutableStateOf("0")

    private val remarkValue = mutableStateOf("")

    /**
     * These are the text colors of the start date, start time, end time and address fields, in
     * that order by their getters. All start at AppColors.color42.
     */
    private val colorVariable3Value = mutableStateOf(AppColors.color42)
    private val colorVariable4Value = mutableStateOf(AppColors.color42)
    private val colorVariable5Value = mutableStateOf(AppColors.color42)
    private val colorVariable6Value = mutableStateOf(AppColors.color42)

    /**
     * Only setNextPageValue changes this. loadEventList decides paging from the server's hasNext
     * field instead.
     */
    private val hasNextPage = mutableStateOf(true)
    /**
     * Name and phone fall back to an empty string when the user record has none.
     */
    private val userNameValue = mutableStateOf(UserControl.getInstance().user.name ?: "")
    private val userPhoneValue = mutableStateOf(UserControl.getInstance().user.phone ?: "")

    private val nameFilterValue = mutableStateOf("")
    private val eventNameValue = mutableStateOf("")
    private val eventScreeningValue = mutableStateOf(EventScreeningEntity())

    /**
     * Both lists are only exposed through getters; no method in this class adds to them.
     */
    private val hospitalList = mutableStateListOf<HospitalEntity>()
    private val doctorList = mutableStateListOf<ZyScreeningDoctorDto>()

    private val dateFilterValue = mutableStateOf("")
    private val endDateTextValue = mutableStateOf("")
    private val projectNameValue = mutableStateOf("")
    private val doctorNameFilterValue = mutableStateOf("")
    private val activityNameValue = mutableStateOf("")

    /**
     * Holds the signed-in doctor id, or an empty string. getProjectList sends it as doctorId and
     * getDoctorId returns it.
     */
    private val userIdValue = mutableStateOf(UserControl.getInstance().userId ?: "")
    /**
     * getDoctorList(nameLike) sends this as the hospitalId query.
     */
    private val hospitalIdValue2 =
        mutableStateOf(UserControl.getInstance().user.hospitalId ?: "")
    private val colorVariable7Value = mutableStateOf(AppColors.color14)
    private val eventConfigurationValue = mutableStateOf(EventConfigurationEntity())

    /** Whether the application form can be changed, and within it the event's date, time and place. */
    private val editable = mutableStateOf(true)
    private val infoEditable = mutableStateOf(true)
    /**
     * The activity id, address and region ids are empty strings until the screen sets them.
     * getAddress does not read activityAddressValue.
     */
    private val activityIdValue = mutableStateOf("")
    private val activityAddressValue = mutableStateOf("")
    private val provinceIdValue = mutableStateOf("")
    private val cityIdValue = mutableStateOf("")
    private val districtIdValue = mutableStateOf("")

    /**
     * Each LiveData is created on first access and then reused, so every call of its request
     * method returns this same instance.
     */
    internal val allRegionsLiveData by lazy { MutableLiveData<AsyncData>() }
    internal val signUpLiveData by lazy { MutableLiveData<AsyncData>() }
    internal val modifiedStateData by lazy { MutableLiveData<AsyncData>() }
    internal val doctorListLiveData by lazy { MutableLiveData<AsyncData>() }
    internal val postApplyForEventLiveData by lazy {
        MutableLiveData<AsyncData>()
    }
    internal val putApplyForEventLiveData by lazy { MutableLiveData<AsyncData>() }
    internal val eventConfigurationLiveData by lazy { MutableLiveData<AsyncData>() }
    internal val screeningProjectLiveData by lazy { MutableLiveData<AsyncData>() }
    internal val uploadFileLiveData by lazy { MutableLiveData<AsyncData>() }

    /**
     * Returns the list itself, so a caller that changes it changes the tabs held here.
     */
    fun getTabList(): MutableList<String> {
        return tabList
    }

    fun getFilterList(): SnapshotStateList<ScreeningFilterEntity> {
        return filterList
    }

    fun getSearchTextValue(): String {
        return searchTextValue.value
    }

    fun setSearchTextValue(str: String) {
        searchTextValue.value = str
    }

    fun getDoctorList(): SnapshotStateList<ZyScreeningDoctorDto> {
        return doctorList
    }


    fun getHospitalList(): SnapshotStateList<HospitalEntity> {
        return hospitalList
    }

    fun isFilterEnabled(): Boolean {
        return isFilterEnabled.value
    }

    fun setFilterEnabled(to: Boolean) {
        isFilterEnabled.value = to
    }

    fun isSubmitEnabled(): Boolean {
        return isSubmitEnabled.value
    }

    fun setSubmitEnabled(to: Boolean) {
        isSubmitEnabled.value = to
    }

    fun hasNextPage(): Boolean {
        return hasNextPage.value
    }

    fun setNextPageValue(to: Boolean) {
        hasNextPage.value = to
    }

    /**
     * On success, screeningProjectLiveData gets a response AsyncData carrying the application
     * entity. If the call throws or the result code is invalid, the handler only clears isLoading,
     * and observers keep the START value.
     */
    fun getScreeningProjectInfo(id: String): LiveData<AsyncData> {
        val handler = CoroutineExceptionHandler { _, _ -> isLoading.value = false }

        isLoading.value = true
        // postValue is usable from any thread. The result below uses setValue because
        // viewModelScope runs on the main dispatcher.
        screeningProjectLiveData.postValue(AsyncData.START)
        viewModelScope.launch(handler) {
            // The call runs in an async child that is awaited at once, so the code below runs only
            // after the response. An exception from the call fails the launch and reaches the
            // handler.
            val record = async {
                screeningApi.fetchApplyDetail(
                    id = id,
                )
            }.await()

            // The response is serialized and parsed back as ResultIntercept so isCodeInvalid can
            // run on the fields both types share. A true result throws here and skips the success
            // update.
            if (Gson().toJson(record).let {
                    Gson().fromJson(
                        it,
                        ResultIntercept::class.java
                    )
                }.isCodeInvalid()) {
                // A missing code becomes -1 and a missing message becomes an empty string. The
                // thrown exception ends up in the handler above.
                throw NetException(record.code ?: -1, record.msg ?: "")
            }

            isLoading.value = false
            // record.data may be null when the server sends no body data, and it is passed on as
            // is.
            screeningProjectLiveData.setValue(AsyncData.ofResponse().withData(record.data))
        }

        return screeningProjectLiveData
    }

    /**
     * The entity is sent as a JSON body. The result reaches uploadFileLiveData with the same check
     * and failure handling as getScreeningProjectInfo.
     */
    fun uploadFile(entity: FileRequestEntity): LiveData<AsyncData> {
        val handler = CoroutineExceptionHandler { _, _ -> isLoading.value = false }

        isLoading.value = true
        uploadFileLiveData.postValue(AsyncData.START)
        viewModelScope.launch(handler) {
            val record = async {
                screeningApi.uploadApplyFile(
                    body = Gson().toJson(entity).toRequestBody("application/json".toMediaType()),
                )
            }.await()

            if (Gson().toJson(record).let {
                    Gson().fromJson(
                        it,
                        ResultIntercept::class.java
                    )
                }.isCodeInvalid()) {
                throw NetException(record.code ?: -1, record.msg ?: "")
            }

            isLoading.value = false
            uploadFileLiveData.setValue(AsyncData.ofResponse().withData(record.data))
        }

        return uploadFileLiveData
    }

    /**
     * Returns nothing and posts no START value. The forms go straight into filterList, and the
     * result code is not checked.
     */
    fun getProjectList(teamId: String) {

        val handler = CoroutineExceptionHandler { _, _ -> isLoading.value = false }

        isLoading.value = true
        viewModelScope.launch(handler) {
            val listResult = async {
                screeningApi.fetchProjectForms(
                    doctorId = userIdValue.value,
                    teamId = teamId,
                )
            }.await()

            isLoading.value = false
            // Results are appended, not swapped in. Calling this twice with the same team lists
            // its forms twice, and a null data field adds nothing.
            filterList.addAll(listResult.data ?: emptyList())

        }
    }

    /** Replaces the project list with the forms open to the doctor (and the team [orgId]); see LoadProjectList.kt. */
    fun loadProjectList(orgId: String) {
        viewModelScope.launch(CoroutineExceptionHandler { _, e -> e.printStackTrace() }) { loadProjectList(orgId, this@ScreeningViewModel) }
    }

    /**
     * Loads the events of the given doctor into signUpLiveData, with the same code check and
     * failure handling as getScreeningProjectInfo.
     */
    fun getSignUpList(doctorId: String): LiveData<AsyncData> {
        val handler = CoroutineExceptionHandler { _, _ -> isLoading.value = false }

        isLoading.value = true
        signUpLiveData.postValue(AsyncData.START)
        viewModelScope.launch(handler) {
            val record = async {
                screeningApi.fetchDoctorEvents(
                    doctorId = doctorId
                )
            }.await()

            if (Gson().toJson(record).let {
                    Gson().fromJson(
                        it,
                        ResultIntercept::class.java
                    )
                }.isCodeInvalid()) {
                throw NetException(record.code ?: -1, record.msg ?: "")
            }

            isLoading.value = false
            signUpLiveData.setValue(AsyncData.ofResponse().withData(record.data))
        }

        return signUpLiveData
    }

    /**
     * Regions are requested with threeLevel = false. Failures are caught inside the coroutine and
     * turned into a RequestResult, so they are handled below instead of reaching the handler.
     */
    fun getAllRegions(): LiveData<AsyncData> {
        val handler = CoroutineExceptionHandler { _, _ -> isLoading.value = false }

        isLoading.value = true
        allRegionsLiveData.postValue(AsyncData.START)
        viewModelScope.launch(handler) {
            val responseDeferred = async {
                screeningApi.fetchRegions(
                    threeLevel = false
                )
            }

            // A NetException thrown for an invalid code inside this try is caught again by the
            // catch below and passed on with its code and message intact.
            val result: RequestResult<BaseResponse<List<AreaData>>> = try {
                val record = responseDeferred.await()

                // The response is read back as ResultIntercept to check the server's result code
                val intercept: ResultIntercept =
                    Gson().fromJson(Gson().toJson(record), ResultIntercept::class.java)
                if (intercept.isCodeInvalid()) {
                    throw NetException(intercept.code, intercept.msg)
                }
                RequestResult.success(record)
            } catch (e: Exception) {
                e.printStackTrace()
                // A NetException keeps its own code and message. Any other exception gets an empty
                // message and a code chosen by NetworkUtils.isConnected(): requestError when true,
                // networkError when false.
                if (e is NetException) {
                    RequestResult.failure(e)
                } else {
                    RequestResult.failure(
                        NetException(
                            if (NetworkUtils.isConnected()) NetErrorCode.requestError() else NetErrorCode.networkError(),
                            ""
                        )
                    )
                }
            }

            val response = result.data
            val error = result.error
            // Failures are handed to the exception itself; only a success updates the state
            if (error != null) {
                isLoading.value = false
                error.composeException { _, _ -> }
            } else {
                // isLoading is cleared on this branch as well as on the failure branch.
                isLoading.value = false
                allRegionsLiveData.setValue(AsyncData.ofResponse().withData(response?.data))
            }
        }

        return allRegionsLiveData
    }

    fun getTitle(): String {
        return title.value
    }

    fun setTitle(to: String) {
        title.value = to
    }

    fun isLoading(): Boolean {
        return isLoading.value
    }


    fun isSaving(): Boolean {
        return isSaving.value
    }

    /**
     * Lets the screen drive the same busy flag that the request methods set and clear.
     */
    fun setLoading(to: Boolean) {
        isLoading.value = to
    }

    fun setSaving(to: Boolean) {
        isSaving.value = to
    }

    fun getStartDate(): String {
        return startDateValue.value
    }

    fun setStartDate(str: String) {
        startDateValue.value = str
    }

    fun getStartTime(): String {
        return startTimeValue.value
    }

    fun setStartTime(str: String) {
        startTimeValue.value = str
    }

    fun getEndTime(): String {
        return endTimeValue.value
    }

    fun setEndTime(str: String) {
        endTimeValue.value = str
    }


    fun getDateFilterValue(): String {
        return dateFilterValue.value
    }

    fun setDateFilterValue(str: String) {
        dateFilterValue.value = str
    }

    fun setEndDateTextValue(str: String) {
        endDateTextValue.value = str
    }

    fun getNameFilterValue(): String {
        return nameFilterValue.value
    }

    fun setNameFilterValue(str: String) {
        nameFilterValue.value = str
    }

    fun getDoctorNameFilterValue(): String {
        return doctorNameFilterValue.value
    }

    fun setDoctorNameFilterValue(str: String) {
        doctorNameFilterValue.value = str
    }

    fun getUserNameValue(): String {
        return userNameValue.value
    }

    fun setUserNameValue(str: String) {
        userNameValue.value = str
    }

    fun getUserPhoneValue(): String {
        return userPhoneValue.value
    }

    fun setUserPhoneValue(str: String) {
        userPhoneValue.value = str
    }

    fun getProjectNameValue(): String {
        return projectNameValue.value
    }

    fun setProjectNameValue(str: String) {
        projectNameValue.value = str
    }

    /**
     * Reads hospitalIdValue, which holds the hospital name set from the user record.
     */
    fun getHospitalName(): String? {
        return hospitalIdValue.value
    }

    fun setHospitalName(str: String?) {
        hospitalIdValue.value = str
    }

    /**
     * Reads hospitalIdValue2, which holds the hospital id used by getDoctorList(nameLike).
     */
    fun getHospitalId(): String {
        return hospitalIdValue2.value
    }

    fun setHospitalId(str: String) {
        hospitalIdValue2.value = str
    }

    fun getEventNameValue(): String {
        return eventNameValue.value
    }

    fun setEventNameValue(str: String) {
        eventNameValue.value = str
    }

    fun getActivityNameValue(): String {
        return activityNameValue.value
    }

    fun setActivityNameValue(str: String) {
        activityNameValue.value = str
    }

    fun isEditable(): Boolean {
        return editable.value
    }

    fun setEditable(to: Boolean) {
        editable.value = to
    }

    fun isInfoEditable(): Boolean {
        return infoEditable.value
    }

    fun setInfoEditable(to: Boolean) {
        infoEditable.value = to
    }

    fun getActivityId(): String {
        return activityIdValue.value
    }

    fun setActivityId(str: String) {
        activityIdValue.value = str
    }

    fun getActivityAddress(): String {
        return activityAddressValue.value
    }

    fun setActivityAddress(str: String) {
        activityAddressValue.value = str
    }

    fun getProvinceId(): String {
        return provinceIdValue.value
    }

    fun setProvinceId(str: String) {
        provinceIdValue.value = str
    }

    fun getCityId(): String {
        return cityIdValue.value
    }

    fun setCityId(str: String) {
        cityIdValue.value = str
    }

    fun getDistrictId(): String {
        return districtIdValue.value
    }

    fun setDistrictId(str: String) {
        districtIdValue.value = str
    }

    /**
     * Returns the material-receive text stored by setMaterialReceiveInfo.
     */
    fun getAddress(): String {
        return materialReceiveInfoValue.value
    }

    fun setMaterialReceiveInfo(str: String) {
        materialReceiveInfoValue.value = str
    }

    fun getRemarkValue(): String {
        return remarkValue.value
    }

    fun setRemarkValue(str: String) {
        remarkValue.value = str
    }

    fun getStartHour(): String {
        return side_btm_activity_type_cnt1Value.value
    }

    fun setStartHour(str: String) {
        side_btm_activity_type_cnt1Value.value = str
    }

    fun getStartMinute(): String {
        return side_btm_activity_type_cnt2Value.value
    }

    fun setStartMinute(str: String) {
        side_btm_activity_type_cnt2Value.value = str
    }

    fun getEndHour(): String {
        return side_btm_activity_type_cnt3Value.value
    }

    fun setEndHour(str: String) {
        side_btm_activity_type_cnt3Value.value = str
    }

    fun getEndMinute(): String {
        return side_btm_activity_type_cnt4Value.value
    }

    fun setEndMinute(str: String) {
        side_btm_activity_type_cnt4Value.value = str
    }

    /**
     * Returns the signed-in user's id captured at construction, or an empty string.
     */
    fun getDoctorId(): String {
        return userIdValue.value
    }

    fun getEventScreeningValue(): EventScreeningEntity {
        return eventScreeningValue.value
    }

    fun setEventScreeningValue(entity: EventScreeningEntity) {
        eventScreeningValue.value = entity
    }

    fun getEventConfigurationValue(): EventConfigurationEntity {
        return eventConfigurationValue.value
    }

    fun setEventConfigurationValue(entity: EventConfigurationEntity) {
        eventConfigurationValue.value = entity
    }

    fun getStartDateColor(): Color {
        return colorVariable3Value.value
    }

    fun setStartDateColor(to: Color) {
        colorVariable3Value.value = to
    }

    fun getStartTimeColor(): Color {
        return colorVariable4Value.value
    }

    fun setStartTimeColor(to: Color) {
        colorVariable4Value.value = to
    }

    fun getEndTimeColor(): Color {
        return colorVariable5Value.value
    }

    fun setEndTimeColor(to: Color) {
        colorVariable5Value.value = to
    }

    fun getAddressColor(): Color {
        return colorVariable6Value.value
    }

    fun setAddressColor(to: Color) {
        colorVariable6Value.value = to
    }

    fun getColorVariable7Value(): Color {
        return colorVariable7Value.value
    }

    fun setColorVariable7Value(to: Color) {
        colorVariable7Value.value = to
    }

    /**
     * Each call builds a separate Pager, and its cache lives in viewModelScope until the view
     * model is cleared. The doctorId is read from UserControl at each page load, not from
     * userIdValue.
     */
    fun loadEventList(): Flow<PagingData<EventScreeningEntity>> {
        val pagerFlow = Pager(
            config = PagingConfig(
                pageSize = 20,
                initialLoadSize = 20,
                prefetchDistance = 2
            ),
            pagingSourceFactory = {
                object : PagingSource<Int, EventScreeningEntity>() {
                    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, EventScreeningEntity> {
                        return try {
                            // A null key means the first load or a refresh, and either one starts
                            // at page 1.
                            val page = params.key ?: 1
                            // The limit comes from the load size Paging requests, not from
                            // pageSize. The initial load size is set equal to pageSize, so
                            // every request here asks for 20.
                            val limit = params.loadSize
                            val record = screeningApi.fetchApplyPage(
                                page = page,
                                limit = limit,
                                order = "desc",
                                orderField = "",
                                doctorId = UserControl.getInstance().userId ?: ""
                            )

                            // For example, page 1 with hasNext true gives prevKey null and nextKey
                            // 2. Page 3 with hasNext false gives prevKey 2 and nextKey null, which
                            // ends appending. A null data field yields an empty page and no next
                            // key.
                            LoadResult.Page(
                                data = record.data?.list ?: emptyList(),
                                prevKey = if (page == 1) null else page - 1,
                                nextKey = if (record.data?.hasNext != true) null else page.inc()
                            )
                        } catch (ex: Exception) {
                            // Any exception, including a network failure, becomes a
                            // LoadResult.Error, which Paging exposes as an error load state.
                            LoadResult.Error(ex)
                        }
                    }

                    /**
                     * Returning null makes each refresh start again from page 1 instead of near
                     * the visible items.
                     */
                    override fun getRefreshKey(state: PagingState<Int, EventScreeningEntity>): Int? = null
                }
            }
        ).flow

        return pagerFlow.cachedIn(viewModelScope)
    }

    /**
     * This method only sets isLoading and posts START itself. The call and its result are left to
     * ModifiedStateRequest.load(), which is given this view model. An exception escaping load()
     * clears isLoading through the handler.
     */
    fun modifiedState(id: String): LiveData<AsyncData> {

        val handler = CoroutineExceptionHandler { _, _ -> isLoading.value = false }

        isLoading.value = true
        modifiedStateData.postValue(AsyncData.START)
        viewModelScope.launch(handler) {
            // Sends applyStatus 5 (cancelled) for the application; the answer lands in
            // modifiedStateData.
            with(ModifiedStateRequest(id, this@ScreeningViewModel)) { load() }
        }

        return modifiedStateData
    }

    /**
     * Sends the whole entity as JSON to create an application. putApplyForEvent sends it the same
     * way to update one.
     */
    fun postApplyForEvent(entity: EventScreeningEntity): LiveData<AsyncData> {
        val handler = CoroutineExceptionHandler { _, _ -> isLoading.value = false }

        isLoading.value = true
        postApplyForEventLiveData.postValue(AsyncData.START)
        viewModelScope.launch(handler) {
            val record = async {
                screeningApi.createApply(
                    body = Gson().toJson(entity).toRequestBody("application/json".toMediaType()),
                )
            }.await()

            if (Gson().toJson(record).let {
                    Gson().fromJson(
                        it,
                        ResultIntercept::class.java
                    )
                }.isCodeInvalid()) {
                throw NetException(record.code ?: -1, record.msg ?: "")
            }

            isLoading.value = false
            postApplyForEventLiveData.setValue(AsyncData.ofResponse().withData(record.data))
        }

        return postApplyForEventLiveData

    }

    fun putApplyForEvent(entity: EventScreeningEntity): LiveData<AsyncData> {
        val handler = CoroutineExceptionHandler { _, _ -> isLoading.value = false }

        isLoading.value = true
        putApplyForEventLiveData.postValue(AsyncData.START)
        viewModelScope.launch(handler) {
            val record = async {
                screeningApi.updateApply(
                    body = Gson().toJson(entity).toRequestBody("application/json".toMediaType()),
                )
            }.await()

            if (Gson().toJson(record).let {
                    Gson().fromJson(
                        it,
                        ResultIntercept::class.java
                    )
                }.isCodeInvalid()) {
                throw NetException(record.code ?: -1, record.msg ?: "")
            }

            isLoading.value = false
            putApplyForEventLiveData.setValue(AsyncData.ofResponse().withData(record.data))
        }

        return putApplyForEventLiveData

    }

    /**
     * This overload queries the server, unlike getDoctorList() without arguments, which returns
     * the local doctorList. The result code is not checked, so any response that parses reaches
     * doctorListLiveData.
     */
    fun getDoctorList(nameLike: String): LiveData<AsyncData> {
        val handler = CoroutineExceptionHandler { _, _ -> isLoading.value = false }

        isLoading.value = true
        doctorListLiveData.postValue(AsyncData.START)

        viewModelScope.launch(handler) {
            val listResult = async {
                screeningApi.fetchDoctorList(
                    hospitalId = hospitalIdValue2.value,
                    nameOrPhoneLike = nameLike
                )
            }.await()

            isLoading.value = false
            doctorListLiveData.setValue(AsyncData.ofResponse().withData(listResult.data))

        }

        return doctorListLiveData
    }

    /**
     * The result code is not checked, so any parsed response, including one with null data, is set
     * on eventConfigurationLiveData.
     */
    fun getEventConfiguration(activityId: String): LiveData<AsyncData> {

        val handler = CoroutineExceptionHandler { _, _ -> isLoading.value = false }

        isLoading.value = true
        eventConfigurationLiveData.postValue(AsyncData.START)
        viewModelScope.launch(handler) {
            val listResult = async {
                screeningApi.fetchEventConfiguration(
                    activityId = activityId
                )
            }.await()

            isLoading.value = false
            eventConfigurationLiveData.setValue(AsyncData.ofResponse().withData(listResult.data))
        }

        return eventConfigurationLiveData
    }

    /**
     * Every path starts with a slash, so Retrofit resolves it against the host of baseRetrofit's
     * base URL and drops any path segment that URL has.
     */
    interface ScreeningApi {
        @GET("/web/doctor/list")
        suspend fun fetchDoctorList(
            @Query("hospitalId") hospitalId: String,
            @Query("nameOrPhoneLike") nameOrPhoneLike: String
        ): BaseResponse<List<HospitalEntity>>

        @GET("/web/screening/doctors/{doctorId}")
        suspend fun fetchDoctorEvents(
            @Path("doctorId") doctorId: String
        ): BaseResponse<List<EventScreeningEntity>>

        @GET("/sys/region/region")
        suspend fun fetchRegions(
            @Query("threeLevel") threeLevel: Boolean
        ): BaseResponse<List<AreaData>>

        @GET("/stroke/doctorfollowup/doctors/forms")
        suspend fun fetchProjectForms(
            @Query("teamId") teamId: String,
            @Query("doctorId") doctorId: String
        ): BaseResponse<List<ScreeningFilterEntity>>

        @GET("/web/screening/{activityId}")
        suspend fun fetchEventConfiguration(@Path("activityId") activityId: String): BaseResponse<EventConfigurationEntity>

        @GET("/web/screening/apply")
        suspend fun fetchApplyPage(
            @Query("page") page: Int,
            @Query("limit") limit: Int,
            @Query("order") order: String,
            @Query("orderField") orderField: String,
            @Query("doctorId") doctorId: String
        ): BaseResponse<BaseDataList<EventScreeningEntity>>

        @GET("/web/screening/apply/{id}")
        suspend fun fetchApplyDetail(
            @Path("id") id: String,
        ): BaseResponse<EventScreeningEntity>

        /**
         * The id goes in the path, and the new status goes in the JSON body built by the caller.
         */
        @PUT("/web/screening/apply/{id}/applyStatus")
        suspend fun updateApplyStatus(
            @Path("id") id: String,
            @Body body: RequestBody
        ): BaseResponse<Any>

        @PUT("/web/screening/apply")
        suspend fun updateApply(
            @Body body: RequestBody
        ): BaseResponse<Any>

        @POST("/web/screening/apply")
        suspend fun createApply(
            @Body body: RequestBody
        ): BaseResponse<Any>

        /**
         * The file request is sent as a JSON body, not as a multipart upload.
         */
        @POST("/web/screenings/apply/file")
        suspend fun uploadApplyFile(
            @Body body: RequestBody
        ): BaseResponse<Any>
    }

    companion object {
        /**
         * Scoped to the activity's ViewModelStore, so calls from the same activity share one
         * instance and its state.
         */
        fun getViewModel(activity: AppCompatActivity) =
            ViewModelProvider(activity, ScreeningViewModelFactory)[ScreeningViewModel::class.java]
    }

    private object ScreeningViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // This accepts ScreeningViewModel and its subclasses and rejects any other class.
            if (!ScreeningViewModel::class.java.isAssignableFrom(modelClass)) {
                throw IllegalArgumentException("ScreeningViewModel is not assignable from $modelClass")
            }
            // newInstance needs a public no-argument constructor, which ScreeningViewModel has.
            return modelClass.newInstance()
        }
    }
}

/**
 * Private to this file and built on first use. lazy is synchronized by default, so concurrent
 * first calls still create a single service.
 */
private val screeningApi: ScreeningViewModel.ScreeningApi by lazy {
    baseRetrofit.create(ScreeningViewModel.ScreeningApi::class.java)
}
