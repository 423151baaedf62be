package com.dalbebex.comm.network

import com.blankj.utilcode.util.NetworkUtils
import com.dalbebex.comm.network.exception.NetException
import com.dalbebex.comm.network.result.ResultIntercept
import com.google.gson.Gson

import neterror.NetErrorCode
import netresult.ApiResult

import okhttp3.RequestBody
import kotlin.coroutines.cancellation.CancellationException

/**
 * Fills a new params map with [block] and turns it into what the Retrofit method takes, chosen by
 * [T]: a JSON body (RequestBody), a query map (Map) or an encoded string (String).
 */
inline fun <reified T> withRequestParams(block: MutableMap<String, Any?>.() -> Unit): T {
    val params: MutableMap<String, Any?> = HashMap()
    params.block()
    val transformer = when (T::class) {
        String::class -> ToJsonThenEncodeTransformer
        RequestBody::class -> RequestBodyTransformer
        Map::class -> IdentityTransformer
        else -> throw NullPointerException("please custom transformer for ${T::class.java} type")
    }
    return transformer.apply(params) as T
}

/**
 * Runs the request; a response whose code is not 0, or any failure, becomes the exception of the
 * result.
 */
suspend fun <T> safeApiCall(block: suspend () -> T): ApiResult<T> {
    return try {
        val response = block()
        val intercept = Gson().fromJson(Gson().toJson(response), ResultIntercept::class.java)!!
        if (intercept.isCodeInvalid()) {
            throw NetException(intercept.code, intercept.msg)
        }
        ApiResult.success(response)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        ApiResult.failure(
            e as? NetException
                ?: NetException(if (NetworkUtils.isConnected()) NetErrorCode.REQUEST_FAILED else NetErrorCode.NO_NETWORK, "")
        )
    }
}

/**
 * Hands the response to [onSuccess], or the failure to NetException.composeException.
 */
fun <T> ApiResult<T>.composeResp(onSuccess: (T?) -> Unit, afterFiltering: (Int, String) -> Unit) {
    val exception = exception
    if (exception != null) {
        exception.composeException(afterFiltering)
    } else {
        onSuccess(data)
    }
}
