/*
 * Retrofit GET interface where each call supplies the full download URL through @Url.
 */
package view

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Url

import retrofit2.Call

interface DownloadService {
    @GET
    fun downloadFile(@Url fileUrl: String): Call<ResponseBody>
}
