/*
 * Holds screen state for an activity and runs its network requests. Each public request method
 * sets its LiveData to START and launches a coroutine in viewModelScope. The coroutine runs the
 * call through async and awaitResult, then publishes AsyncData.ofResponse() with the payload on
 * success. awaitResult turns a rejected result code or a thrown exception into an ApiResult
 * carrying a NetException, which the callers hand to composeException. loadingState is shared by
 * all request methods: every error handler clears it, but only sendFeedback raises it. Instances
 * come from obtain or its aliases, built by ViewModelFactory and scoped to the given activity.
 */
package com.norrovio.stroke.module.myself

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.NetworkUtils
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.network.exception.NetException
import com.dalbebex.comm.network.result.ResultIntercept
import com.norrovio.stroke.entity.NewBindPatientEntity
import com.norrovio.stroke.module.myself.settings.entity.BankInfoPostEntity
import com.norrovio.stroke.module.myself.settings.entity.PushStatusEntity
import com.google.gson.Gson
import neterror.NetErrorCode
import netresult.ApiResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * An instance lives in the activity's ViewModelStore, so it outlives configuration changes, and
 * viewModelScope cancels its running requests when it is cleared.
 */
class PersonalViewModel : ViewModel() {

    /**
     * This is Compose state, so composables that read it recompose whenever setLoading changes it.
     */
    val loadingState = mutableStateOf(false)

    companion object {
        // ViewModelProvider keys the instance by class in the activity's store, so repeated calls
        // with the same activity return the same object; the factory runs only on the first call.
        fun obtain(activity: AppCompatActivity): PersonalViewModel {
            val viewModel = ViewModelProvider(
                    activity, ViewModelFactory
            )[PersonalViewModel::class.java]
            return viewModel
        }

        // Other names the callers use for obtain.
        fun get(activity: AppCompatActivity) = obtain(activity)

        fun of(activity: AppCompatActivity) = obtain(activity)

        fun forActivity(activity: AppCompatActivity) = obtain(activity)

        fun create(activity: AppCompatActivity) = obtain(activity)
    }

    /**
     * Each LiveData is created lazily on first access and then reused. Every call to the matching
     * request method returns the same object, so an observer attached earlier also sees later
     * results.
     */
    val sysMsgListLiveData by lazy { MutableLiveData<AsyncData>() }

    val switchPushStatusLiveData by lazy { MutableLiveData<AsyncData>() }
    private val getPushStatusLiveData by lazy { MutableLiveData<AsyncData>() }

    private val signedAgreementsLiveData by lazy { MutableLiveData<AsyncData>() }
    val recallAgreementsLiveData by lazy { MutableLiveData<AsyncData>() }

    val bankInfoLiveData by lazy { MutableLiveData<AsyncData>() }
    val bindBankLiveData by lazy { MutableLiveData<AsyncData>() }
    val searchBankLiveData by lazy { MutableLiveData<AsyncData>() }
    val incomeBillInfoLiveData by lazy { MutableLiveData<AsyncData>() }

    private val incomeBillDetailLiveData by lazy { MutableLiveData<AsyncData>() }
    private val incomeBillDetailsLiveData by lazy { MutableLiveData<AsyncData>() }
    val incomeOrderDetailLiveData by lazy { MutableLiveData<AsyncData>() }

    val sendLiveData by lazy { MutableLiveData<AsyncData>() }
    val actionLiveData by lazy { MutableLiveData<AsyncData>() }
    private val sendQuestionnaireLiveData by lazy { MutableLiveData<AsyncData>() }

    /**
     * This is a Compose snapshot list, so composables reading it recompose when items are added or
     * removed.
     */
    var patientList = mutableStateListOf<NewBindPatientEntity>()

    /**
     * viewModelScope runs on the main thread, so the error handlers and request coroutines can
     * write this state directly.
     */
    fun setLoading(state: Boolean){
        loadingState.value = state
    }

    @Suppress("ObjectLiteralToLambda")
    fun switchStatus(
        allowMsgNotify: Boolean,
        ignoreToast: Boolean = false
    ): LiveData<AsyncData> {
        // The handler catches whatever escapes the launched coroutine. Because async runs as a
        // child of this launch, a failure inside the request also fails the parent job, so the
        // handler can run even after awaitResult has caught the error. It only logs the error and
        // clears loadingState.
        val errorHandler = CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            setLoading(false)
        }
        // setValue delivers START synchronously and must be called on the main thread, so an
        // observer of the returned LiveData sees START before any response.
        switchPushStatusLiveData.value = AsyncData.START
        viewModelScope.launch(errorHandler) {
            val switchResponse = async {
                switchStatusResponse(allowMsgNotify)
            }
            val result = awaitResult(switchResponse)
            val exception = result.exception
            // With ignoreToast true, a failure is dropped without calling composeException, and
            // this method writes nothing more to switchPushStatusLiveData, which keeps START.
            if (exception != null) {
                if (!ignoreToast) {
                    exception.composeException { _, _ -> }
                }
            } else {
                // result.data is the response wrapper, and its data field is the payload. That
                // payload may be null and is published as is.
                switchPushStatusLiveData.value = AsyncData
                        .ofResponse()
                        .withData(result.data?.data)
            }
        }
        return switchPushStatusLiveData
    }

    /**
     * The push switch as the main page calls it: needNotify shows a failure to the user.
     */
    fun switchPushStatus(allowMsgNotify: Boolean, needNotify: Boolean): LiveData<AsyncData> =
        switchStatus(allowMsgNotify, ignoreToast = !needNotify)

    /**
     * Saves the doctor's record status (the switchStatus endpoint) with its default flag.
     */
    fun saveDoctorStatus(ignoreToast: Boolean): LiveData<AsyncData> =
        switchStatus(PushStatusEntity().allowMsgNotify, ignoreToast)


    @Suppress("ObjectLiteralToLambda")
    fun getBankInfo() : LiveData<AsyncData>{
        val errorHandler = CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            setLoading(false)
        }
        bankInfoLiveData.value = AsyncData.START
        viewModelScope.launch(errorHandler) {
            val bankResponse = async {
                fetchBankInfoResponse()
            }
            val result = awaitResult(bankResponse)
            // When result.exception is null, the ?. call yields null and the run block publishes
            // the payload. On failure the lambda given to composeException is empty, so
            // bankInfoLiveData gets no new value from this call.
            result.exception?.composeException { _, _ -> }
                    ?: run {
                        bankInfoLiveData.value = AsyncData
                                .ofResponse()
                                .withData(result.data?.data)
                    }
        }
        return bankInfoLiveData
    }

    @Suppress("ObjectLiteralToLambda")
    fun getIncomeBillInfo() : LiveData<AsyncData>{
        val errorHandler = CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            setLoading(false)
        }
        // The flow matches getBankInfo: START first, the payload on success, and no value written
        // from the empty failure lambda.
        incomeBillInfoLiveData.value = AsyncData.START
        viewModelScope.launch(errorHandler) {
            val incomeBillInfoRes = async {
                fetchIncomeBillInfoResponse()
            }
            val result = awaitResult(incomeBillInfoRes)
            result.exception?.composeException { _, _ -> }
                    ?: run {
                        incomeBillInfoLiveData.value = AsyncData
                                .ofResponse()
                                .withData(result.data?.data)
                    }
        }
        return incomeBillInfoLiveData
    }

    @Suppress("ObjectLiteralToLambda")
    fun getIncomeOrderDetail(orderId: String) : LiveData<AsyncData>{
        val errorHandler = CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            setLoading(false)
        }
        // orderId goes unchanged to fetchIncomeOrderResponse. Because incomeOrderDetailLiveData is
        // shared, two calls with different ids publish to the same observers in whichever order
        // the responses arrive.
        incomeOrderDetailLiveData.value = AsyncData.START
        viewModelScope.launch(errorHandler) {
            val orderDetailResponse = async {
                fetchIncomeOrderResponse(orderId)
            }
            val result = awaitResult(orderDetailResponse)
            result.exception?.composeException { _, _ -> }
                    ?: run {
                        incomeOrderDetailLiveData.value = AsyncData
                                .ofResponse()
                                .withData(result.data?.data)
                    }
        }
        return incomeOrderDetailLiveData
    }


    @Suppress("ObjectLiteralToLambda")
    fun getSearchBankList() : LiveData<AsyncData>{
        val errorHandler = CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            setLoading(false)
        }
        // START is posted rather than set here, so observers receive it on a later main-thread
        // pass instead of during this call.
        searchBankLiveData.postValue(AsyncData.START)
        viewModelScope.launch(errorHandler) {
            val searchBankResponse = async {
                searchBankResponse()
            }
            val result = awaitResult(searchBankResponse)
            result.exception?.composeException { _, _ -> }
                    ?: run {
                        searchBankLiveData.value = AsyncData
                                .ofResponse()
                                .withData(result.data?.data)
                    }
        }
        return searchBankLiveData
    }


    @Suppress("ObjectLiteralToLambda")
    fun reqBindBank( entity: BankInfoPostEntity) : LiveData<AsyncData>{
        val errorHandler = CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            setLoading(false)
        }
        // As in getSearchBankList, START is posted, so it reaches observers after this method
        // returns.
        bindBankLiveData.postValue(AsyncData.START)
        viewModelScope.launch(errorHandler) {
            val bindResponse = async {
                requestBindBank(entity)
            }
            val result = awaitResult(bindResponse)
            // Here the failure lambda publishes AsyncData.ERROR carrying the NetException, so
            // observers can tell a failed bind from one still running.
            result.exception?.composeException { _, _ -> bindBankLiveData.value = AsyncData.ERROR.withData(result.exception) }
                    ?: run {
                        bindBankLiveData.value = AsyncData
                                .ofResponse()
                                .withData(result.data?.data)
                    }
        }
        return bindBankLiveData
    }


    @Suppress("ObjectLiteralToLambda")
    fun getSystemMessageList(page: Int, limit: Int): LiveData<AsyncData> {
        val errorHandler = CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            setLoading(false)
        }
        // page and limit are passed through unchanged. A new page replaces the previous value in
        // sysMsgListLiveData, so merging pages is up to the observer.
        sysMsgListLiveData.value = AsyncData.START
        viewModelScope.launch(errorHandler) {
            val messageResponse = async {
                systemMessageResponseDeferred(page = page, limit = limit)
            }
            val result = awaitResult(messageResponse)
            // As in reqBindBank, a failure publishes ERROR with the exception, giving the observer
            // a way out of START.
            result.exception?.composeException { _, _ -> sysMsgListLiveData.value = AsyncData.ERROR.withData(result.exception) }
                    ?: run {
                        sysMsgListLiveData.value = AsyncData
                                .ofResponse()
                                .withData(result.data?.data)
                    }
        }
        return sysMsgListLiveData
    }


    @Suppress("ObjectLiteralToLambda")
    fun recallAgreements(
            agreementTypeCode: String = "DOCTOR_PRIVACY",
            userType: Int = 1): LiveData<AsyncData> {
        val errorHandler = CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            setLoading(false)
        }
        // With the defaults, the request uses agreementTypeCode DOCTOR_PRIVACY and userType 1,
        // both passed by name to fetchRecallAgreements.
        recallAgreementsLiveData.value = AsyncData.START
        viewModelScope.launch(errorHandler) {
            val recallResponse = async {
                fetchRecallAgreements(
                        userType = userType,
                        agreementTypeCode = agreementTypeCode)
            }
            val result = awaitResult(recallResponse)
            result.exception?.composeException { _, _ -> }
                    ?: run {
                        recallAgreementsLiveData.value = AsyncData
                                .ofResponse()
                                .withData(result.data?.data)
                    }
        }
        return recallAgreementsLiveData
    }


    @Suppress("ObjectLiteralToLambda")
    fun sendFeedback(
            isFollowUp: Boolean,
            feedbackContent: String,
            perilFeedback: String,
            medicationFeedback: String,
            id: String
    ): LiveData<AsyncData> {
        val errorHandler = CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            setLoading(false)
        }
        // Loading is raised before START. It is lowered right after awaitResult returns, whether
        // the call succeeded or failed, and the error handler lowers it if the coroutine itself
        // fails.
        setLoading(true)
        sendLiveData.value = AsyncData.START
        viewModelScope.launch(errorHandler) {
            val sendResponse = async {
                sendFeedbackResponse(
                        isFollowUp = isFollowUp,
                        feedbackContent = feedbackContent,
                        id = id,
                        perilFeedback = perilFeedback,
                        medicationFeedback = medicationFeedback
                )
            }
            val result = awaitResult(sendResponse)
            // Clearing loading before branching means composeException and observers of
            // sendLiveData run with the indicator already off.
            setLoading(false)
            result.exception?.composeException { _, _ -> }
                    ?: run {
                        // Unlike the other request methods, this one publishes the whole
                        // result.data rather than result.data?.data.
                        sendLiveData.value = AsyncData
                                .ofResponse()
                                .withData(result.data)
                    }
        }
        return sendLiveData
    }

    /**
     * Awaits the request; an invalid result code or any failure becomes the exception of the returned result.
     */
    private suspend fun <T> awaitResult(deferred: Deferred<T>): ApiResult<T> {
        return try {
            val result = deferred.await()
            // Round-tripping the response through Gson reads its code and msg fields as a
            // ResultIntercept whatever T is. If the response is null, toJson gives "null",
            // fromJson returns null, and !! throws a NullPointerException, which the catch below
            // turns into an unknown or network error.
            val intercept = Gson().fromJson(Gson().toJson(result), ResultIntercept::class.java)!!
            // When isCodeInvalid reports true, the server's code and msg are rethrown as a
            // NetException, so the catch below reports them as a failure instead of success.
            if (intercept.isCodeInvalid()) {
                throw NetException(intercept.code, intercept.msg)
            }
            ApiResult.success(result)
        } catch (e: Exception) {
            // Rethrowing keeps coroutine cancellation, such as viewModelScope being cleared, from
            // being reported as a failed request.
            if (e is CancellationException) throw e
            e.printStackTrace()
            // A NetException, including the one thrown above for an invalid code, keeps its own
            // code and msg.
            if (e is NetException) {
                ApiResult.failure(e)
            } else {
                // The error code depends on NetworkUtils.isConnected(): unknownError when it is true,
                // networkError when it is false.
                ApiResult.failure(
                        NetException(
                                if (NetworkUtils.isConnected()) NetErrorCode.unknownError() else NetErrorCode.networkError(),
                                ""
                        )
                )
            }
        }
    }

    /**
     * The factory is a stateless singleton, so every obtain call can pass the same object to
     * ViewModelProvider.
     */
    object ViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom holds only when modelClass is PersonalViewModel or a subclass of
            // it. For any other class, require throws an IllegalArgumentException with this
            // message.
            require(PersonalViewModel::class.java.isAssignableFrom(modelClass)) {
                "PersonalViewModel is not assignable from $modelClass"
            }
            // Reflection needs a public no-argument constructor, which PersonalViewModel has. Any
            // failure thrown here reaches the obtain caller.
            return modelClass.newInstance()
        }
    }


}
