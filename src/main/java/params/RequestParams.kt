package params

import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * New params maps, and the JSON request body of an object or map.
 */
object RequestParams {
    fun newParams(): MutableMap<String, Any> = HashMap()

    fun newMap(): MutableMap<String, Any?> = HashMap()

    fun create(): MutableMap<String, Any?> = HashMap()

    @JvmStatic
    fun requestBody(params: Any?): RequestBody =
        Gson().toJson(params).toRequestBody("application/json; charset=utf-8".toMediaType())
}
