/*
 * Logs an error-level message for each broadcast, ignoring the intent's contents, then re-runs
 * appConfig.init with the current top activity when one exists.
 */
package com.dalbebex.comm.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ObjectUtils
class AccountBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        LogUtils.e("广播接收器====token失效广播")
        val activityTop = ActivityUtils.getTopActivity()
        if (ObjectUtils.isNotEmpty(activityTop)) {
            appConfig.init(activityTop)
        }
    }
}
