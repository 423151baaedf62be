package netresult

import com.blankj.utilcode.util.NetworkUtils
import com.dalbebex.comm.network.exception.NetException
import com.dalbebex.comm.network.result.ResultIntercept
import com.google.gson.Gson
import kotlinx.coroutines.Deferred
import neterror.NetErrorCode

/**
 * Awaits a request: a reply whose code is invalid, or any other exception, comes back as the
 * failure's NetException.
 */
suspend fun <T> Deferred<T>.result(): ApiResult<T> = try {
    val reply = await()
    val intercept = Gson().fromJson(Gson().toJson(reply), ResultIntercept::class.java)!!
    if (intercept.isCodeInvalid()) {
        throw NetException(intercept.code, intercept.msg)
    }
    ApiResult.success(reply)
} catch (e: Exception) {
    e.printStackTrace()
    ApiResult.failure(
        e as? NetException
            ?: NetException(if (NetworkUtils.isConnected()) NetErrorCode.serverError() else NetErrorCode.networkError(), "")
    )
}
