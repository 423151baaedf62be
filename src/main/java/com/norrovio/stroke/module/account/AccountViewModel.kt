/*
 * Holds account state for the UI and runs the account network requests in viewModelScope. Each
 * public request method writes AsyncData.START to its own LiveData, launches a coroutine with a
 * new CoroutineExceptionHandler, and returns that LiveData at once, so callers observe it for the
 * later result. Some requests go to top-level do* functions. The inline ones fetch through async,
 * turn an invalid result code into a NetException by rereading the response as ResultIntercept
 * through Gson, and map any other failure to a connectivity code. Loading, phone, countdown and
 * income live in Compose state read through getters, and getInstance lets one activity share one
 * model.
 */
package com.norrovio.stroke.module.account

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.dalbebex.comm.entity.UserEntity
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.network.exception.NetException
import com.dalbebex.comm.network.result.ResultIntercept
import com.norrovio.stroke.module.account.entity.CreateTeamRequestEntity
import com.norrovio.stroke.module.account.entity.LoginRequestEntity
import com.norrovio.stroke.utils.countDown
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.isActive
import kotlinx.coroutines.CancellationException
import neterror.NetErrorCode

class AccountViewModel : ViewModel() {
    companion object {
        /**
         * ViewModelProvider keyed on the activity returns the same AccountViewModel on repeated
         * calls from that activity, building it through AccountViewModelFactory only on the first
         * call.
         */
        fun getInstance(activity: AppCompatActivity): AccountViewModel {
            return ViewModelProvider(activity, AccountViewModelFactory.instance).get(AccountViewModel::class.java)
        }

        // Other names the callers use for getInstance.
        fun of(activity: AppCompatActivity) = getInstance(activity)

        fun create(activity: AppCompatActivity) = getInstance(activity)

        fun get(activity: AppCompatActivity) = getInstance(activity)
    }

    /**
     * Compose state, so a composable that reads isLoading() recomposes when it changes; getSmsCode
     * sets it to true before launching its request.
     */
    private val loading = mutableStateOf(false)

    private var phone = mutableStateOf("")

    /**
     * -1 marks that no countdown is running; it is the starting value, and one of countTimeDown's
     * callbacks writes it back.
     */
    private val countDown = mutableStateOf(-1)

    /**
     * Stays "0.00" until getIncomeBillInfo succeeds, and "0.00" is also the fallback that method
     * writes when the field is absent.
     */
    private var cumulativeIncome = mutableStateOf("0.00")

    class AccountViewModelFactory : ViewModelProvider.Factory {
        companion object {
            /**
             * One shared factory, which getInstance passes to every ViewModelProvider.
             */
            val instance = AccountViewModelFactory()
        }

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Passes for AccountViewModel or a subclass of it, which is then built reflectively
            // through its no-argument constructor.
            if (AccountViewModel::class.java.isAssignableFrom(modelClass)) {
                return modelClass.newInstance()
            }
            // Any other requested class fails here, with a message naming both classes.
            throw IllegalArgumentException("${AccountViewModel::class.java.simpleName} is not assignable from $modelClass")
        }
    }

    /**
     * Each LiveData below is created on first access, by a request method or by an observer, and
     * carries an AsyncData state.
     */
    private val doctorInfoLiveData by lazy { MutableLiveData<AsyncData>() }

    val hospitalInfoLiveData by lazy { MutableLiveData<AsyncData>() }

    val officeInfoLiveData by lazy { MutableLiveData<AsyncData>() }

    val technicalInfoLiveData by lazy { MutableLiveData<AsyncData>() }

    val checkIdNumInfoLiveData by lazy { MutableLiveData<AsyncData>() }

    val submitBaseInfoLiveData by lazy { MutableLiveData<AsyncData>() }

    val uploadDoctorInfoLiveData by lazy { MutableLiveData<AsyncData>() }

    private val identityInfoLiveData by lazy { MutableLiveData<AsyncData>() }

    private val updateIdentityInfoLiveData by lazy { MutableLiveData<AsyncData>() }

    val saveIntAndExpLiveData by lazy { MutableLiveData<AsyncData>() }

    val saveTeamIntroductionLiveData by lazy { MutableLiveData<AsyncData>() }

    val loginSmsCodeLiveData by lazy { MutableLiveData<AsyncData>() }

    val userLoginLiveData by lazy { MutableLiveData<AsyncData>() }

    val verifyCodeLiveData by lazy { MutableLiveData<AsyncData>() }

    val resetPWLiveData by lazy { MutableLiveData<AsyncData>() }

    val logoutLiveData by lazy { MutableLiveData<AsyncData>() }

    val logoffLiveData by lazy { MutableLiveData<AsyncData>() }

    val doctorDetailInfoLiveData by lazy { MutableLiveData<AsyncData>() }

    /**
     * doGetSmsCode receives this model, not the coroutine scope.
     */
    fun getSmsCode(phone: String, msgType: Int): LiveData<AsyncData> {
        val exceptionHandler = LoadingStateErrorHandler(this)

        setLoading(true)
        loginSmsCodeLiveData.value = AsyncData.START
        viewModelScope.launch(exceptionHandler) {
            doGetSmsCode(phone, msgType, this@AccountViewModel)
        }
        return loginSmsCodeLiveData
    }

    fun getTechnicalInfo(): LiveData<AsyncData> {
        val exceptionHandler = HospitalInfoErrorHandler(this)

        // START goes through postValue here, which may be called off the main thread; the result
        // below is written with .value from the coroutine, which viewModelScope runs on the main
        // dispatcher.
        technicalInfoLiveData.postValue(AsyncData.START)
        viewModelScope.launch(exceptionHandler) {
            // async runs in the launched coroutine, so a throw from fetchTechnicalInfo comes out
            // of await into the catch below and also fails the parent coroutine, which then
            // reaches HospitalInfoErrorHandler.
            val responseDeferred = async { fetchTechnicalInfo() }
            var exception: NetException? = null
            val response = try {
                val result = responseDeferred.await()
                // A response with an invalid result code counts as a failed request
                val intercept = Gson().fromJson(Gson().toJson(result), ResultIntercept::class.java)!!
                if (intercept.isCodeInvalid()) {
                    throw NetException(intercept.code, intercept.msg)
                }
                result
            } catch (e: Exception) {
                // Rethrowing keeps cancellation, such as clearing viewModelScope, from being
                // reported as a network error.
                if (e is CancellationException) throw e
                e.printStackTrace()
                // A NetException keeps its server code and message. Any other failure, such as a
                // parse error or the null check above, is reported by connectivity instead:
                // requestError when NetworkUtils.isConnected() is true, otherwise noNetworkError, always
                // with an empty message.
                exception = if (e is NetException) {
                    e
                } else {
                    NetException(if (NetworkUtils.isConnected()) NetErrorCode.requestError() else NetErrorCode.noNetworkError(), "")
                }
                null
            }
            if (exception != null) {
                // composeException runs with an empty callback before ERROR is published.
                exception.composeException { _, _ -> }
                // Unlike logoff, logout and getOfficeInfo, ERROR is written here without checking
                // isActive, so it is written after a failed fetch as well as after a refused code.
                technicalInfoLiveData.value = AsyncData.ERROR.withData(exception)
            } else {
                // On success response comes from the try block; its data may still be null, and
                // then null is what observers receive.
                technicalInfoLiveData.value = AsyncData.ofResponse().withData(response?.data)
            }
        }
        return technicalInfoLiveData
    }

    /**
     * Same pipeline as getTechnicalInfo with fetchLogoff, except that START is set with .value, so
     * the call must come from the main thread.
     */
    fun logoff(): LiveData<AsyncData> {
        val exceptionHandler = IdentityInfoErrorHandler(this)

        logoffLiveData.value = AsyncData.START
        viewModelScope.launch(exceptionHandler) {
            val responseDeferred = async { fetchLogoff() }
            var exception: NetException? = null
            val response = try {
                val result = responseDeferred.await()
                // A response with an invalid result code counts as a failed request
                val intercept = Gson().fromJson(Gson().toJson(result), ResultIntercept::class.java)!!
                if (intercept.isCodeInvalid()) {
                    throw NetException(intercept.code, intercept.msg)
                }
                result
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                e.printStackTrace()
                exception = if (e is NetException) {
                    e
                } else {
                    NetException(if (NetworkUtils.isConnected()) NetErrorCode.requestError() else NetErrorCode.noNetworkError(), "")
                }
                null
            }
            if (exception != null) {
                exception.composeException { _, _ -> }
                // A failed request also fails this coroutine, and IdentityInfoErrorHandler
                // reports that; a refused code is reported here, once.
                if (isActive) logoffLiveData.value = AsyncData.ERROR.withData(exception)
            } else {
                logoffLiveData.value = AsyncData.ofResponse().withData(response?.data)
            }
        }
        return logoffLiveData
    }

    /**
     * Same pipeline with fetchLogout, publishing to logoutLiveData.
     */
    fun logout(): LiveData<AsyncData> {
        val exceptionHandler = LogoffErrorHandler(this)

        logoutLiveData.value = AsyncData.START
        viewModelScope.launch(exceptionHandler) {
            val responseDeferred = async { fetchLogout() }
            var exception: NetException? = null
            val response = try {
                val result = responseDeferred.await()
                // A response with an invalid result code counts as a failed request
                val intercept = Gson().fromJson(Gson().toJson(result), ResultIntercept::class.java)!!
                if (intercept.isCodeInvalid()) {
                    throw NetException(intercept.code, intercept.msg)
                }
                result
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                e.printStackTrace()
                exception = if (e is NetException) {
                    e
                } else {
                    NetException(if (NetworkUtils.isConnected()) NetErrorCode.requestError() else NetErrorCode.noNetworkError(), "")
                }
                null
            }
            if (exception != null) {
                exception.composeException { _, _ -> }
                // A failed request also fails this coroutine, and LogoffErrorHandler reports that;
                // a refused code is reported here, once.
                if (isActive) logoutLiveData.value = AsyncData.ERROR.withData(exception)
            } else {
                logoutLiveData.value = AsyncData.ofResponse().withData(response?.data)
            }
        }
        return logoutLiveData
    }

    /**
     * The LiveData is written only with START here; doResetPassWord receives this model.
     */
    fun resetPassWord(phone: String, passWord: String): LiveData<AsyncData> {
        val exceptionHandler = LoginSmsCodeErrorHandler(this)

        resetPWLiveData.value = AsyncData.START
        viewModelScope.launch(exceptionHandler) {
            doResetPassWord(phone, passWord, this@AccountViewModel)
        }
        return resetPWLiveData
    }

    /**
     * doSaveIntAndExp takes ignoreToast first, ahead of the two texts.
     */
    fun saveIntAndExp(introduction: String?, expertise: String?, ignoreToast: Boolean): LiveData<AsyncData> {
        val exceptionHandler = LogoutErrorHandler(this)

        saveIntAndExpLiveData.value = AsyncData.START
        viewModelScope.launch(exceptionHandler) {
            doSaveIntAndExp(ignoreToast, introduction, expertise, this@AccountViewModel)
        }
        return saveIntAndExpLiveData
    }

    /**
     * The request entity goes to doSaveTeamIntroduction unchanged, together with this model.
     */
    fun saveTeamIntroduction(createTeamRequestEntity: CreateTeamRequestEntity): LiveData<AsyncData> {
        val exceptionHandler = OfficeInfoErrorHandler(this)

        saveTeamIntroductionLiveData.value = AsyncData.START
        viewModelScope.launch(exceptionHandler) {
            doSaveTeamIntroduction(createTeamRequestEntity, this@AccountViewModel)
        }
        return saveTeamIntroductionLiveData
    }

    /**
     * The setters below write Compose state directly, so composables that read those values
     * recompose.
     */
    fun setCountDown(returnCountDown: Int) {
        countDown.value = returnCountDown
    }

    fun setCumulativeIncome(returnCumulativeIncome: String) {
        cumulativeIncome.value = returnCumulativeIncome
    }

    fun setPhone(returnPhone: String) {
        phone.value = returnPhone
    }

    fun setLoading(returnIsLoading: Boolean) {
        loading.value = returnIsLoading
    }

    /**
     * Inside launch, this is the CoroutineScope, not the model, unlike most do* calls, which get
     * this@AccountViewModel.
     */
    fun submitBaseInfo(infoData: UserEntity?): LiveData<AsyncData> {
        val exceptionHandler = ProfileErrorHandler(this)
        submitBaseInfoLiveData.postValue(AsyncData.START)
        viewModelScope.launch(exceptionHandler) {
            doSubmitBaseInfo(this, infoData)
        }
        return submitBaseInfoLiveData
    }

    /**
     * Like submitBaseInfo, this passes the coroutine scope; START is set with .value.
     */
    fun uploadDoctorInfo(entity: UserEntity?): LiveData<AsyncData> {
        val exceptionHandler = SaveDataErrorHandler(this)

        uploadDoctorInfoLiveData.value = AsyncData.START
        viewModelScope.launch(exceptionHandler) {
            doUploadDoctorInfo(this, entity)
        }
        return uploadDoctorInfoLiveData
    }

    /**
     * userLoginRequest is called inside the coroutine, so it runs with ResetPassWordErrorHandler
     * installed.
     */
    fun userLogin(param: LoginRequestEntity): LiveData<AsyncData> {
        val exceptionHandler = ResetPassWordErrorHandler(this)

        userLoginLiveData.value = AsyncData.START
        viewModelScope.launch(exceptionHandler) {
            userLoginRequest(param)
        }
        return userLoginLiveData
    }

    /**
     * All three verify methods share verifyCodeLiveData, so an observer of one also sees the START
     * and results of the others.
     */
    fun verifyCodeForCurrentPhone(smsCode: String): LiveData<AsyncData> {
        val exceptionHandler = ResetPassWordResultErrorHandler(this)

        verifyCodeLiveData.value = AsyncData.START
        viewModelScope.launch(exceptionHandler) {
            verifyCodeForCurrentPhoneRequest(smsCode)
        }
        return verifyCodeLiveData
    }

    /**
     * The new number and its code are passed to doVerifyCodeForNewPhoneNumber in the same order.
     */
    fun verifyCodeForNewPhoneNumber(newPhone: String, newPhoneSmsCode: String): LiveData<AsyncData> {
        val exceptionHandler = PasswordUpdateErrorHandler(this)

        verifyCodeLiveData.value = AsyncData.START
        viewModelScope.launch(exceptionHandler) {
            doVerifyCodeForNewPhoneNumber(newPhone, newPhoneSmsCode)
        }
        return verifyCodeLiveData
    }

    fun verifyCodeFromReset(phone: String, smsCode: String): LiveData<AsyncData> {
        // The handler is built from the CoroutineExceptionHandler companion key and this model.
        val exceptionHandler = ErrorHandler(CoroutineExceptionHandler, this)

        verifyCodeLiveData.value = AsyncData.START
        viewModelScope.launch(exceptionHandler) {
            doVerifyCodeFromReset(phone, smsCode)
        }
        return verifyCodeLiveData
    }

    fun checkIdNumInfo(name: String, cardNum: String): LiveData<AsyncData> {
        // checkIdNumInfoTask takes cardNum before name, the reverse of this method's parameters.
        val exceptionHandler = CheckIdNumExceptionHandler(CoroutineExceptionHandler, this)
        checkIdNumInfoLiveData.postValue(AsyncData.START)
        viewModelScope.launch(exceptionHandler) {
            checkIdNumInfoTask(this@AccountViewModel, cardNum, name)
        }
        return checkIdNumInfoLiveData
    }

    /**
     * countDown gets three callbacks: the first writes the starting count (60 by default), the
     * second restores -1, and the third writes the value passed to it, so getCountDown shows the
     * current count.
     */
    fun countTimeDown(seconds: Int = 60) {
        countDown(seconds, {
            setCountDown(seconds)
        }, {
            setCountDown(-1)
        }, {
            setCountDown(it)
        })
    }

    fun getCountDown() = countDown.value

    fun getDoctorDetailInfo(id: String): LiveData<AsyncData> {
        // As with verifyCodeFromReset, the handler gets the companion key and this model.
        val exceptionHandler = DoctorDetailExceptionHandler(CoroutineExceptionHandler, this)

        doctorDetailInfoLiveData.value = AsyncData.START
        viewModelScope.launch(exceptionHandler) {
            doGetDoctorDetailInfo(id, this@AccountViewModel)
        }
        return doctorDetailInfoLiveData
    }

    fun getHospitalInfo(nameLike: String, page: Int, limit: Int): LiveData<AsyncData> {
        // START is posted, so this may be called off the main thread; doGetHospitalInfo takes page
        // and limit ahead of nameLike.
        val exceptionHandler = HospitalInfoExceptionHandler(CoroutineExceptionHandler, this)
        hospitalInfoLiveData.postValue(AsyncData.START)
        viewModelScope.launch(exceptionHandler) {
            doGetHospitalInfo(page, limit, nameLike, this@AccountViewModel)
        }
        return hospitalInfoLiveData
    }

    /**
     * Has no LiveData; success shows only in cumulativeIncome, and on failure composeException is
     * called with true and no state changes.
     */
    fun getIncomeBillInfo() {
        val exceptionHandler = EmptyExceptionHandler(CoroutineExceptionHandler)

        viewModelScope.launch(exceptionHandler) {
            val responseDeferred = async { fetchIncomeBillInfo() }
            var exception: NetException? = null
            val response = try {
                val result = responseDeferred.await()
                // A response with an invalid result code counts as a failed request
                val intercept = Gson().fromJson(Gson().toJson(result), ResultIntercept::class.java)!!
                if (intercept.isCodeInvalid()) {
                    throw NetException(intercept.code, intercept.msg)
                }
                result
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                e.printStackTrace()
                exception = if (e is NetException) {
                    e
                } else {
                    NetException(if (NetworkUtils.isConnected()) NetErrorCode.requestError() else NetErrorCode.noNetworkError(), "")
                }
                null
            }
            if (exception != null) {
                // The second argument true is passed only here, where no LiveData receives ERROR.
                exception.composeException({ _, _ -> }, true)
            } else {
                // With no data or no cumulativeFrontIncome field, "0.00" is written; a value such
                // as "12.50" is stored as it is.
                val cumulativeFrontIncome = response?.data?.cumulativeFrontIncome ?: "0.00"
                setCumulativeIncome(cumulativeFrontIncome)
            }
        }
    }

    /**
     * Reading these getters in a composable subscribes it to the matching Compose state.
     */
    fun getPhone() = phone.value

    fun isLoading() = loading.value

    /**
     * Same pipeline as getTechnicalInfo with fetchOfficeInfo; START is posted, and ERROR is
     * written only while the coroutine is active.
     */
    fun getOfficeInfo(): LiveData<AsyncData> {
        val exceptionHandler = OfficeInfoExceptionHandler(CoroutineExceptionHandler, this)

        officeInfoLiveData.postValue(AsyncData.START)
        viewModelScope.launch(exceptionHandler) {
            val responseDeferred = async { fetchOfficeInfo() }
            var exception: NetException? = null
            val response = try {
                val result = responseDeferred.await()
                // A response with an invalid result code counts as a failed request
                val intercept = Gson().fromJson(Gson().toJson(result), ResultIntercept::class.java)!!
                if (intercept.isCodeInvalid()) {
                    throw NetException(intercept.code, intercept.msg)
                }
                result
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                e.printStackTrace()
                exception = if (e is NetException) {
                    e
                } else {
                    NetException(if (NetworkUtils.isConnected()) NetErrorCode.requestError() else NetErrorCode.noNetworkError(), "")
                }
                null
            }
            if (exception != null) {
                exception.composeException { _, _ -> }
                // A failed request also fails this coroutine, and OfficeInfoExceptionHandler
                // reports that; a refused code is reported here, once.
                if (isActive) officeInfoLiveData.value = AsyncData.ERROR.withData(exception)
            } else {
                // Success publishes response.data, which observers may receive as null.
                officeInfoLiveData.value = AsyncData.ofResponse().withData(response?.data)
            }
        }
        return officeInfoLiveData
    }
}
