package api

import com.google.gson.Gson

import config.network.NetworkConfigHolder

import java.net.URLEncoder

/**
 * Turns a request's params map into what its Retrofit method takes: a body, a query map or a
 * string.
 */
interface RequestParamsTransformer<T> {
    fun apply(params: Map<String, Any?>): T
}

/**
 * The base URL of the app's server, as the network config gives it.
 */
fun apiBaseUrl(): String = NetworkConfigHolder.networkConfig.baseUrl

/**
 * The params as JSON, URL-encoded.
 */
fun encodeParam(params: Map<String, Any?>): String = URLEncoder.encode(Gson().toJson(params), "UTF-8")
