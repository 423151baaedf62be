package media

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri

/**
 * 媒体文件扫描器
 * 用于扫描某一个媒体文件并与Media DB取得连接，完成扫描后断开连接
 */
class MediaScanner(context: Context?, private val path: String, private val listener: ScanFinishListener?) :
    MediaScannerConnection.MediaScannerConnectionClient {

    /**
     * Passing this as the client routes the connect and scan-complete callbacks to the overrides
     * below.
     */
    private val connection = MediaScannerConnection(context, this)

    init {
        connection.connect()
    }

    /**
     * The scan runs only once the connection is up; a null MIME type lets the scanner infer it
     * from the extension.
     */
    override fun onMediaScannerConnected() {
        connection.scanFile(path, null)
    }

    // uri为null表示扫描失败
    override fun onScanCompleted(path: String, uri: Uri?) {
        // The listener is called on failure too (null uri), after the connection is released.
        connection.disconnect()
        listener?.onScanFinish()
    }

    interface ScanFinishListener {
        fun onScanFinish()
    }
}
