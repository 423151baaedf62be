/*
 * When invoked, resets the JPush app badge count to 0 through the activity, then opens the Flutter
 * page at route "/notification" using context.
 */
package com.norrovio.stroke.module.home

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import cn.jpush.android.api.JPushInterface
import calratro.FlutterEngineManager

class StudioNotificationClick(private val activity: AppCompatActivity, private val context: Context){
    operator fun invoke() {
        JPushInterface.setBadgeNumber(activity, 0)
        FlutterEngineManager.openFlutterPage(context, "/notification")
    }
}
