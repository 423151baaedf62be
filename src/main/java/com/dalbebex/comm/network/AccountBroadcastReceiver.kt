package com.dalbebex.comm.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.blankj.utilcode.util.a_2
import com.blankj.utilcode.util.r_2
import com.blankj.utilcode.util.t_2

class AccountBroadcastReceiver : BroadcastReceiver() {

    /**
     * Neither context nor intent is read, so any broadcast this receiver gets re-runs
     * appConfig.init on the top activity.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        r_2.k("广播接收器====token失效广播")
        val activityTop = a_2.g()
        if (t_2.b(activityTop)) {
            appConfig.init(activityTop)
        }
    }
}
