/*
 * Declares the server URLs, app credentials, version, channel and debug flag that network code
 * reads, plus an init hook that takes an Activity.
 */
package config.network

import android.app.Activity

/**
 * 网络配置接口
 *
 * 提供 baseUrl、h5Url、appKey 等配置信息。
 */
interface NetworkConfig {

    val baseUrl: String
    val h5Url: String

    val appSecret: String

    val appKey: String

    val versionName: String

    val channel: String

    val isDebug: Boolean

    fun init(activity: Activity): Unit
}
