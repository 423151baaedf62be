/*
 * Uploads one file per key as a multipart POST, through the shared Retrofit client, inside a
 * MainScope coroutine. The tasks map holds each key's running job, so that a new upload or cancel
 * for that key stops the old one. A cancelled job calls neither callback method.
 */
package upload

import com.dalbebex.comm.network.baseRetrofit
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.exception.NetException
import com.norrovio.stroke.common.upload.UploadCallEntity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import java.io.File

/**
 * Uploads local files to the app's server, one task per key; the callback runs on the main thread.
 * cancel(key) stops that key's task without calling back.
 */
object UploadManager {
    interface UploadApi {
        @Multipart
        @POST("/stroke/file/upload")
        suspend fun upload(@Part file: MultipartBody.Part): BaseResponse<UploadCallEntity>
    }

    /**
     * A key's entry is removed when its job ends, is replaced, or is cancelled.
     */
    private val tasks = mutableMapOf<Int, Job>()

    fun upload(key: Int, path: String, callback: UploadCallback<UploadCallEntity>) {
        // A second upload for the same key cancels the first before starting.
        tasks.remove(key)?.cancel()
        tasks[key] = MainScope().launch {
            try {
                val file = File(path)
                val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("image/*".toMediaType()))
                val response = baseRetrofit.create(UploadApi::class.java).upload(part)
                val entity = response.data
                // A non-zero code or missing data becomes a NetException, which reaches onFailure.
                if (response.code != 0 || entity == null) throw NetException(response.code, response.msg ?: "")
                callback.onSuccess(entity)
            } catch (e: CancellationException) {
                // Rethrown so that a cancellation is not reported as a failure.
                throw e
            } catch (e: Exception) {
                callback.onFailure(e)
            } finally {
                // Removes the entry only if it is still this job. After upload(1, a) then
                // upload(1, b), a's finally finds b's job under key 1 and leaves it.
                if (tasks[key] === coroutineContext[Job]) tasks.remove(key)
            }
        }
    }

    fun cancel(key: Int) {
        tasks.remove(key)?.cancel()
    }
}
