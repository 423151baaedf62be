/*
 * Describes a download as one of five states: idle, progress counts, an APK file ready, a failure,
 * or finished.
 */
package app.download

import java.io.File

sealed class DownloadState {
    object Idle : DownloadState()
    data class Downloading(val max: Int, val progress: Int) : DownloadState()
    class ApkReady(val apk: File) : DownloadState()
    data class Error(val e: Throwable) : DownloadState()
    object Done : DownloadState()
}
