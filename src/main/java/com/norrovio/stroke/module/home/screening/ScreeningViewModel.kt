package com.norrovio.stroke.module.home.screening

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.dalbebex.comm.base.BaseViewModel
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.network.exception.NetException
import com.dalbebex.comm.network.result.ResultIntercept
import com.norrovio.stroke.module.account.entity.FileRequestEntity
import com.norrovio.stroke.network.ApiManager
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import neterror.ErrorCodes
import netresult.ApiResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class ScreeningViewModel : BaseViewModel() {

    private val uploadFileLiveData: MutableLiveData<AsyncData> by lazy { MutableLiveData() }

    /**
     * 上传文件
     * @param entity FileRequestEntity
     */
    fun uploadFile(entity: FileRequestEntity) {
        viewModelScope.launch {
            val responseDeferred = async {
                entity.run {
                    val file = File(filePath)
                    // The part is named "file" and uses the file's own name. type is sent
                    // alongside it.
                    val requestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                    val fileBuild = MultipartBody.Part.createFormData("file", file.name, requestBody)
                    ApiManager.accountCampService.uploadFile(fileBuild, type)
                }
            }
            // await rethrows any failure from building the part or from the upload call, so every
            // error ends up in the catch below and becomes a failed ApiResult.
            val apiResult = try {
                val result = responseDeferred.await()
                // 校验返回码，无效时按异常处理
                val intercept = Gson().fromJson(Gson().toJson(result), ResultIntercept::class.java)!!
                // The result goes through Gson only to read its code and msg. A null parse fails
                // the !! and is handled like any other non-NetException.
                if (intercept.isCodeInvalid()) {
                    throw NetException(intercept.code, intercept.msg)
                }
                ApiResult.success(result)
            } catch (e: Exception) {
                e.printStackTrace()
                // A NetException keeps its own code and message. Anything else is replaced by one
                // with an empty message, and NetworkUtils.isConnected() picks which ErrorCodes value it
                // carries.
                if (e is NetException) {
                    ApiResult.failure(e)
                } else {
                    ApiResult.failure(
                        NetException(
                            if (NetworkUtils.isConnected()) ErrorCodes.unknownError() else ErrorCodes.networkError(),
                            ""
                        )
                    )
                }
            }
            val response = apiResult.data
            // Failures go to composeException with an empty block. Only the success path clears
            // the uploading flag and posts the data.
            apiResult.exception?.let {
                it.composeException { }
            } ?: run {
                setUploading(false)
                uploadFileLiveData.value = AsyncData.ofResponse().withData(response?.data)
            }
        }
    }
}
