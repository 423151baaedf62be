/*
 * Downloads a URL with Retrofit and writes the response stream to savaPath, then reports through
 * the optional callback. The request is enqueued, so the function returns at once and the results
 * arrive later in Retrofit callbacks. A network failure reports code 500, and a non-2xx reply
 * reports its HTTP message and code.
 */
package view

import com.blankj.utilcode.util.FileIOUtils
import com.dalbebex.comm.network.commonRetrofitBuilder

import callback.ResultCallback

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

fun downloadFile(url: String, savaPath: String, callback: ResultCallback<String>?) {
	commonRetrofitBuilder
		.build()
		.create(DownloadService::class.java)
		.downloadFile(url)
		.enqueue(object : Callback<ResponseBody> {
			override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
				callback?.onResult(false, t.message, 500)
			}

			override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
				if (response.isSuccessful) {
					// Success is reported only from the progress listener when progress reaches
					// exactly 1.0. Writing and reporting happen inside onResponse.
					val written = FileIOUtils.writeFileFromIS(savaPath, response.body()?.byteStream()) { progress ->
						// 进度为1.0时表示写入完成
						if (progress == 1.0) {
							callback?.onResult(true, "success", 0)
						}
					}
					// A failed write reports code 500 with a fixed message.
					if (!written) {
						callback?.onResult(false, "write file failed", 500)
					}
				} else {
					callback?.onResult(false, response.message(), response.code())
				}
			}
		})
}
