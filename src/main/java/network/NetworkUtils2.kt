package network

import android.content.Context

import com.blankj.utilcode.util.NetworkUtils

/**
 * Whether the device is online, for the login pages.
 */
object NetworkUtils2 {
    fun isConnected(context: Context): Boolean = NetworkUtils.isConnected()

    fun isNetworkAvailable(context: Context): Boolean = NetworkUtils.isConnected()
}
