/*
 * Asks a version endpoint whether a newer app build exists and converts the reply into an
 * update-dialog model. checkUpdate builds the request and enqueues it asynchronously, so it
 * returns before any result arrives. AppVersionCallback then routes the outcome to exactly one
 * callback: onResponse when the code is 0 and version data is present, onSuccess when the code is
 * 0 without data, and onError on transport failure or any other code. It stores "1" or "0" through
 * AgreementHelper before calling onResponse or onSuccess.
 */
package com.norrovio.stroke.utils

import app.util2.VersionApi
import com.dalbebex.comm.entity.UpdateAppBean
import com.dalbebex.comm.entity.VersionInfo
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.baseRetrofit
import com.dalbebex.comm.network.withRequestParams
import helper.AgreementHelper
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdateHttpUtil {
    companion object {

        fun checkUpdate(onResponse: (BaseResponse<VersionInfo>, UpdateAppBean) -> Unit,
                        onError: ((String) -> Unit),
                        onSuccess: (() -> Unit)) {
            val updateApi = baseRetrofit.create(VersionApi::class.java)
            val params = withRequestParams<RequestBody> {
                put("clientType", 1)
                put("version", "10000")
            }

            // enqueue runs the call off the caller's thread, and the callbacks fire later.
            updateApi.getNewVersionType("1", params)
                .enqueue(AppVersionCallback(onError, onSuccess, onResponse))
        }

        class AppVersionCallback(val onError: ((String) -> Unit),
                                 val onSuccess: (() -> Unit),
                                 val onResponse: ((BaseResponse<VersionInfo>, UpdateAppBean) -> Unit),) : Callback<BaseResponse<VersionInfo>> {
            override fun onFailure(call: Call<BaseResponse<VersionInfo>>, t: Throwable) {
                onError(t.toString())
            }

            override fun onResponse(
                call: Call<BaseResponse<VersionInfo>>,
                response: Response<BaseResponse<VersionInfo>>
            ) {
                val data = response.body()
                val info = data?.data
                // A missing body makes data null, so this comparison is false and the call ends in
                // onError("").
                if (data?.code == 0) {
                    val item = UpdateAppBean()
                    if (info != null) {
                        item.mDismissNotificationProgress = true
                        item.mShowIgnoreVersion = true
                        item.apk_file_url = info.fileUri
                        // A forced update is flagged only when updateType is exactly 1; for
                        // example, 2 or 0 gives false.
                        item.constraint = info.updateType == 1
                        item.update_def_dialog_title = "发现新版本 " + info.version
                        item.update_log = info.content
                        item.new_version = info.version
                        // The status is written before onResponse runs, so code inside the
                        // callback already sees "1".
                        AgreementHelper.saveStatus("1")
                        onResponse(data, item)
                    } else {
                        AgreementHelper.saveStatus("0")
                        onSuccess()
                    }
                } else {
                    // An empty message separates a server-side code failure from onFailure, which
                    // passes the throwable's text.
                    onError("")
                }
            }

        }
    }
}
