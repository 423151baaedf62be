package netresult

import com.dalbebex.comm.network.exception.NetException

/**
 * The outcome of one request: the response on success, or the NetException that ended it.
 * [response] and [getOrNull] are the response, [error] and [exceptionOrNull] the exception, under
 * the names some callers use.
 */
class ApiResult<out T> private constructor(val data: T?, val exception: NetException?) {

    val response: T?
        get() = data

    val error: NetException?
        get() = exception

    fun getOrNull(): T? = data

    fun exceptionOrNull(): NetException? = exception

    companion object {
        fun <T> success(data: T): ApiResult<T> = ApiResult(data, null)

        fun <T> failure(exception: NetException): ApiResult<T> = ApiResult(null, exception)

        fun <T> error(exception: NetException): ApiResult<T> = failure(exception)
    }
}
