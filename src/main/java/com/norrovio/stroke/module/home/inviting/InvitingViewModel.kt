/*
 * Requests doctor-invitation and team-join QR codes through Retrofit and reports each request's
 * progress on one shared LiveData. Each method sets START and launches on viewModelScope with a
 * handler for uncaught failures. It then awaits the call from an async block and posts either
 * ERROR with the result's exception or a response state carrying the returned string. Both methods
 * write to and return the same LiveData, so a later call replaces the state of an earlier one.
 */
package com.norrovio.stroke.module.home.inviting

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dalbebex.comm.entity.DoctorEntity
import com.dalbebex.comm.network.baseRetrofit
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.network.bean.BaseResponse

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import netresult.result
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 医生邀请
 */
class InvitingViewModel : ViewModel() {

    var inputText by mutableStateOf("")

    var loading by mutableStateOf(false)
    /**
     * Created on first access, it is written by both request methods and both exception handlers.
     */
    val doctorQrcodeLiveData: MutableLiveData<AsyncData> by lazy { MutableLiveData<AsyncData>() }

    /**
     * 获取邀请医生二维码，type 为 "2" 时带上医生 id 作为 teamId
     */

    fun getDoctorQrcode(type: String?, doctorEntity: DoctorEntity?): LiveData<AsyncData> {

        val exceptionHandler: CoroutineExceptionHandler =
            DoctorQrcodeExceptionHandler(CoroutineExceptionHandler, this)
        // START is set synchronously before launching, so observers see the request begin before
        // any network work runs.
        doctorQrcodeLiveData.value = AsyncData.START
        viewModelScope.launch(exceptionHandler) {
            // A null type is sent as the text "null". teamId carries the doctor id only when type
            // is "2" and is empty otherwise.
            val responseDeferred = async {
                baseRetrofit.create(InvitingApi::class.java)
                    .invitationQrCode("$type", if ("2" == type) "${doctorEntity?.id}" else "")
            }
            val result = responseDeferred.result()
            val response = result.data
            // A failure publishes ERROR; the let branch runs when there is no exception.
            result.exception?.composeException { code, _ ->
                doctorQrcodeLiveData.value = AsyncData.ERROR.withData(result.exception)
            } ?: let {
                // This also runs if composeException returns null. response?.data is null when the
                // result holds no response.
                doctorQrcodeLiveData.value = AsyncData.ofResponse().withData(response?.data)
            }
        }

        return doctorQrcodeLiveData
    }

    /**
     * 获取医生团队的加入二维码
     */
    fun getDoctorTeamQrcode(doctorEntity: DoctorEntity?): LiveData<AsyncData> {
        val exceptionHandler: CoroutineExceptionHandler =
            DoctorTeamQrcodeExceptionHandler(CoroutineExceptionHandler, this)
        doctorQrcodeLiveData.value = AsyncData.START
        viewModelScope.launch(exceptionHandler) {
            val responseDeferred = async {
                // With a null doctorEntity, the path segment becomes the text "null".
                baseRetrofit.create(InvitingApi::class.java).joinQrCode("${doctorEntity?.id}")
            }
            val result = responseDeferred.result()
            val response = result.data
            result.exception?.composeException { code, _ ->
                doctorQrcodeLiveData.value = AsyncData.ERROR.withData(result.exception)
            } ?: let {
                doctorQrcodeLiveData.value = AsyncData.ofResponse().withData(response?.data)
            }
        }

        return doctorQrcodeLiveData
    }

    interface InvitingApi {

        @GET("/api/v1/doctoraccount/invitationQrCode")
        suspend fun invitationQrCode(@Query("type") type: String, @Query("teamId") teamId: String): BaseResponse<String>

        @GET("/stroke/team/joinQrCode/{teamId}")
        suspend fun joinQrCode(@Path("teamId") teamId: String): BaseResponse<String>
    }
}
