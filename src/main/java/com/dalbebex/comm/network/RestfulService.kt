/*
 * Builds the app's shared HTTP stack as top-level values: a header-adding interceptor, a logging
 * interceptor, three OkHttp clients and the Retrofit instances on top of them. The general client
 * runs both interceptors with 60-second timeouts. The image client keeps those timeouts but drops
 * logging, and the video client also drops logging and raises its timeouts to 300 seconds. Header
 * values come from lambdas that read AppPreferences and appConfig. The base and upload Retrofits
 * are created lazily on first access against apiBaseUrl(), and buildRetrofit reuses the shared
 * builder for other hosts.
 */
package com.dalbebex.comm.network

import api.apiBaseUrl

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.StringUtils
import com.dalbebex.comm.network.interceptor.SignParamsInterceptor

import config.network.NetworkConfigHolder

import retrofit2.converter.gson.GsonConverterFactory

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import ui.common.AppPreferences

import retrofit2.Retrofit

import java.util.concurrent.TimeUnit

val appConfig = NetworkConfigHolder.networkConfig

val signParamsInterceptor = SignParamsInterceptor.Builder()
    .addHeaderProvider(appConfig.appKey) {
        val token: String? = AppPreferences.accessToken
        // An "Authorization" header carries a bearer token, any other key the raw token
        return@addHeaderProvider if ("Authorization" == appConfig.appKey) {
            if (!StringUtils.isEmpty(token)) "Bearer $token" else ""
        } else {
            // A null token becomes an empty header value rather than the text "null".
            token ?: ""
        }
    }
    .addHeaderProvider("userId") {
        AppPreferences.userId.toString()
    }
    .addHeaderProvider("os") {
        "Android"
    }
    .addHeaderProvider("version") {
        AppUtils.getAppVersionName()
    }
    .build()

/**
 * BODY logs full request and response bodies, so it is only chosen when appConfig.isDebug is true.
 */
val loggingInterceptor = if (!appConfig.isDebug) {
    HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE }
} else {
    HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }
}

val converterFactory = GsonConverterFactory.create()

/**
 * OkHttp runs application interceptors in the order they are added, so the logger sees requests
 * that already carry the added headers.
 */
val okHttpClient = OkHttpClient.Builder()
    .connectTimeout(60L, TimeUnit.SECONDS)
    .readTimeout(60L, TimeUnit.SECONDS)
    .writeTimeout(60L, TimeUnit.SECONDS)
    .addInterceptor(signParamsInterceptor)
    .addInterceptor(loggingInterceptor)
    .build()

/**
 * This builder is mutable and shared, so baseUrl and build are done together under a lock on it;
 * otherwise two threads could interleave and build with each other's base URL.
 */
val commonRetrofitBuilder = Retrofit.Builder()
    .addConverterFactory(converterFactory)
    .client(okHttpClient)


val baseRetrofit: Retrofit by lazy {
    synchronized(commonRetrofitBuilder) { commonRetrofitBuilder.baseUrl(apiBaseUrl()).build() }
}

fun buildRetrofit(baseUrl: String): Retrofit {
    return synchronized(commonRetrofitBuilder) { commonRetrofitBuilder.baseUrl(baseUrl).build() }
}

/**
 * Has no logging interceptor, so image upload bodies are not logged even in debug builds.
 */
val upLoadImageClient = OkHttpClient.Builder()
    .connectTimeout(60L, TimeUnit.SECONDS)
    .readTimeout(60L, TimeUnit.SECONDS)
    .writeTimeout(60L, TimeUnit.SECONDS)
    .addInterceptor(signParamsInterceptor)
    .build()

val upLoadImageRetrofit: Retrofit by lazy {
    Retrofit.Builder()
        .addConverterFactory(converterFactory)
        .client(upLoadImageClient)
        .baseUrl(apiBaseUrl()).build()
}

/**
 * Timeouts are five times longer than the other clients' 60 seconds.
 */
val upLoadVideoClient = OkHttpClient.Builder()
    .connectTimeout(300L, TimeUnit.SECONDS)
    .readTimeout(300L, TimeUnit.SECONDS)
    .writeTimeout(300L, TimeUnit.SECONDS)
    .addInterceptor(signParamsInterceptor)
    .build()

val upLoadVideoRetrofit: Retrofit by lazy {
    Retrofit.Builder()
        .addConverterFactory(converterFactory)
        .client(upLoadVideoClient)
        .baseUrl(apiBaseUrl()).build()
}
