package com.dalbebex.comm.network.result

import com.blankj.utilcode.util.NetworkUtils
import com.dalbebex.comm.network.exception.NetException
import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import neterror.NetErrorCode

/**
 * Awaits a request and pairs its reply with the failure: a reply whose code is invalid, or any
 * other exception, comes back as the NetException (the reply is then null).
 */
suspend fun <T> Deferred<T>.runCatch(): Pair<T?, NetException?> = try {
    val reply = await()
    val intercept = Gson().fromJson(Gson().toJson(reply), ResultIntercept::class.java)!!
    if (intercept.isCodeInvalid()) {
        throw NetException(intercept.code, intercept.msg)
    }
    reply to null
} catch (e: Exception) {
    if (e is CancellationException) throw e
    e.printStackTrace()
    null to (e as? NetException
        ?: NetException(if (NetworkUtils.isConnected()) NetErrorCode.unknownError() else NetErrorCode.networkError(), ""))
}
