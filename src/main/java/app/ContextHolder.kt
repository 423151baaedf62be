package app

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

/**
 * The application and its context, set once by startup.AppStartup when the application is
 * created, before anything reads them.
 */
@SuppressLint("StaticFieldLeak")
object ContextHolder {

    lateinit var application: Application

    lateinit var appContext: Context

    @JvmStatic
    fun getContext(): Context = appContext
}
