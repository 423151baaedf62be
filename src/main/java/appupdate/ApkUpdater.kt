/*
 * Abstract contract for downloading an APK as a flow of download states, cancelling the download
 * and installing the APK.
 */
package appupdate

import app.download.DownloadState
import kotlinx.coroutines.flow.Flow

abstract class ApkUpdater {
    abstract fun downloadApk(apkUrl: String, apkName: String): Flow<DownloadState>

    abstract fun cancel()

    abstract fun installApk()
}
