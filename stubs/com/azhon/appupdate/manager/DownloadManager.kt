// Stand-in for AppUpdate (not served): download() fetches the apk with OkHttp into the app's
// external cache folder and reports start, progress, the file or the error to the listeners on the
// main thread. It shows no notification and does not open the installer.
package com.azhon.appupdate.manager

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.azhon.appupdate.listener.OnDownloadListener
import java.io.File
import java.io.IOException
import kotlin.concurrent.thread
import okhttp3.OkHttpClient
import okhttp3.Request

class DownloadManager private constructor(builder: Builder) {
    private val application: Application = builder.application
    private val apkUrl = builder.apkUrl
    private val apkName = builder.apkName
    private val showBgdToast = builder.showBgdToast
    private val listeners = builder.onDownloadListeners.toList()

    fun download() {
        val main = Handler(Looper.getMainLooper())
        listeners.forEach { it.start() }
        if (showBgdToast) {
            Toast.makeText(application, "正在后台下载新版本…", Toast.LENGTH_SHORT).show()
        }
        // The apk is fetched on a plain worker thread here, while the library starts its own
        // download service to do it.
        thread {
            try {
                val apk = File(application.externalCacheDir ?: application.cacheDir, apkName)
                val request = Request.Builder().url(apkUrl).build()
                OkHttpClient().newCall(request).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                    val body = response.body ?: throw IOException("empty body")
                    val max = body.contentLength().toInt()
                    var progress = 0
                    var shownPercent = -1
                    body.byteStream().use { input ->
                        apk.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            while (true) {
                                val n = input.read(buffer)
                                if (n < 0) break
                                output.write(buffer, 0, n)
                                progress += n
                                val percent = if (max > 0) progress * 100L / max else -1L
                                if (percent.toInt() != shownPercent) {
                                    shownPercent = percent.toInt()
                                    val current = progress
                                    main.post { listeners.forEach { it.downloading(max, current) } }
                                }
                            }
                        }
                    }
                }
                main.post { listeners.forEach { it.done(apk) } }
            } catch (e: Exception) {
                main.post { listeners.forEach { it.error(e) } }
            }
        }
    }

    class Builder(activity: Activity) {
        internal val application: Application = activity.application
        internal var apkUrl = ""
        internal var apkName = ""
        internal var showBgdToast = true
        internal val onDownloadListeners = mutableListOf<OnDownloadListener>()

        fun apkUrl(apkUrl: String): Builder = apply { this.apkUrl = apkUrl }

        fun apkName(apkName: String): Builder = apply { this.apkName = apkName }

        /** The notification icon; the stand-in shows no notification. */
        @Suppress("UNUSED_PARAMETER")
        fun smallIcon(smallIcon: Int): Builder = this

        fun showBgdToast(showBgdToast: Boolean): Builder = apply { this.showBgdToast = showBgdToast }

        fun onDownloadListener(onDownloadListener: OnDownloadListener): Builder =
            apply { onDownloadListeners.add(onDownloadListener) }

        fun build(): DownloadManager = DownloadManager(this)
    }
}
