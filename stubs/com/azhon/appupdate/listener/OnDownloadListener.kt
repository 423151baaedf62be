// Stand-in for AppUpdate (not served): told how an apk download goes.
package com.azhon.appupdate.listener

import java.io.File

interface OnDownloadListener {
    fun start()

    fun downloading(max: Int, progress: Int)

    fun done(apk: File)

    fun cancel()

    fun error(e: Throwable)
}
