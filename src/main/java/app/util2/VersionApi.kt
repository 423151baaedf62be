/*
 * Declares the version-check endpoint, with the caller filling {version}. It returns a Retrofit
 * Call instead of suspending, so the caller must run it with execute or enqueue.
 */
package app.util2

import com.dalbebex.comm.entity.VersionInfo
import com.dalbebex.comm.network.bean.BaseResponse

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface VersionApi {
    @POST("/ms-doctor-consummer/mobileTerminal/{version}/viewNewVersionType")
    fun getNewVersionType(@Path("version") version: String, @Body body: RequestBody): Call<BaseResponse<VersionInfo>>
}
