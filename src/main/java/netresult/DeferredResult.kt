package netresult

import com.dalbebex.comm.network.safeApiCall
import kotlinx.coroutines.Deferred

/**
 * Awaits a request through safeApiCall: an invalid reply code or any failure becomes the result's
 * NetException.
 */
suspend fun <T> Deferred<T>.result(): ApiResult<T> = safeApiCall { await() }
