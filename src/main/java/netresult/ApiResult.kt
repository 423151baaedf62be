package netresult

import com.dalbebex.comm.network.exception.NetException

/**
 * The outcome of one request: the response on success, or the NetException that ended it.
 * [error] is the same exception under the name some callers use.
 */
class ApiResult<out T> private constructor(val data: T?, val exception: NetException?) {

    val error: NetException?
        get() = exception

    companion object {
        fun <T> success(data: T): ApiResult<T> = ApiResult(data, null)

        fun <T> failure(exception: NetException): ApiResult<T> = ApiResult(null, exception)

        fun <T> error(exception: NetException): ApiResult<T> = failure(exception)
    }
}
