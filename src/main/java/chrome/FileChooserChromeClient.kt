package chrome

import android.app.Activity
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Hands the page's file inputs to [onShowFileChooser], which must answer the callback with the
 * chosen files or null.
 */
class FileChooserChromeClient(
    private val activity: Activity,
    private val onShowFileChooser: (ValueCallback<Array<Uri>>, FileChooserParams?) -> Unit
) : WebChromeClient() {

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        if (activity.isFinishing) return false
        onShowFileChooser(filePathCallback, fileChooserParams)
        return true
    }
}
