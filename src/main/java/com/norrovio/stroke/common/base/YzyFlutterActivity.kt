/*
 * Flutter screen that hands out the engine of a lazily built FlutterPageHost through
 * provideFlutterEngine instead of creating its own. onCreate sets the status bar mode and light
 * style, then attaches the host's channel; onDestroy detaches the channel after super.onDestroy.
 */
package com.norrovio.stroke.common.base

import android.content.Context
import android.os.Bundle
import calratro.FlutterPageHost
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.android.FlutterEngineProvider
import io.flutter.embedding.engine.FlutterEngine
import ui.common.StatusBarUtil

class YzyFlutterActivity : FlutterActivity(), FlutterEngineProvider {
    val engineBindings: FlutterPageHost by lazy {
        FlutterPageHost(this, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarMode(this, 0)
        StatusBarUtil.setStatusBarLight(this, 1)
        engineBindings.attachChannel()
    }

    override fun onDestroy() {
        super.onDestroy()
        engineBindings.detachChannel()
    }

    override fun provideFlutterEngine(context: Context): FlutterEngine {
        return engineBindings.engine
    }
}
