/*
 * An OkHttp interceptor that rebuilds each outgoing request with extra headers and query
 * parameters, then passes it down the chain. Instances come only from the nested Builder, which
 * registers header providers. The public maps and list can still be filled after build, and
 * intercept reads them on every call. Providers are invoked per request, so their values are taken
 * at send time.
 */
package com.dalbebex.comm.network.interceptor

import kotlinx.coroutines.runBlocking

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * 公参、请求头处理
 */
class SignParamsInterceptor private constructor() : Interceptor {

    /**
     * 栏目 公共参数
     */
    val queryParams: MutableMap<String, String> = HashMap()

    private val extraHeaders: MutableMap<String, String> = HashMap()

    /**
     * 动态头信息，每次请求时取值
     */
    val headerProviders: MutableMap<String, () -> String> = HashMap()

    /**
     * headers参数
     */
    val headerLines: MutableList<String> = ArrayList()

    /**
     * headers参数
     */
    private val extraHeaderLines: ArrayList<String> = ArrayList()

    /**
     * 向请求 添加公参
     * 将参数设置到request中
     */
    private fun buildRequestWithParams(
        urlBuilder: HttpUrl.Builder,
        builder: Request.Builder,
        params: Map<String, String>
    ): Request? {
        // With an empty map this returns null and leaves both builders untouched.
        if (params.isNotEmpty()) {
            for ((key, value) in params) {
                urlBuilder.addQueryParameter(key, value)
            }
            builder.url(urlBuilder.build())
            return builder.build()
        }
        return null
    }

    /**
     * set header
     */
    override fun intercept(chain: Interceptor.Chain): Response = runBlocking {
        val request = chain.request()
        val builder = request.newBuilder()
        if (headerProviders.isNotEmpty()) {
            for (key in headerProviders.keys) {
                builder.addHeader(key, headerProviders[key]!!.invoke()).build()
            }
        }
        val headersBuilder = request.headers.newBuilder()
        // Each line must be in "Name: value" form, since Headers.Builder.add(String) throws when
        // there is no colon.
        if (headerLines.size > 0) {
            for (line in headerLines) {
                headersBuilder.add(line)
            }
            builder.headers(headersBuilder.build())
        }
        if (queryParams.isNotEmpty()) {
            // The return value is not needed: the new URL reaches the request through builder.url.
            buildRequestWithParams(request.url.newBuilder(), builder, queryParams)
        }
        val newRequest = builder.build()
        chain.proceed(newRequest)
    }

    class Builder {
        /**
         * The Builder wraps a single instance, so repeated build calls return the same
         * interceptor.
         */
        private val interceptor = SignParamsInterceptor()

        fun addHeaderProvider(key: String, value: () -> String): Builder {
            interceptor.headerProviders[key] = value
            return this
        }

        fun build(): SignParamsInterceptor {
            return interceptor
        }
    }
}
