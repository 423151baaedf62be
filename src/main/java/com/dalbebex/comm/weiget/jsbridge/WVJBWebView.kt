package com.dalbebex.comm.weiget.jsbridge

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import org.json.JSONObject

/**
 * The web view that talks to the page: [callHandler] runs the page's handler of that name
 * (a function on window) with the data and hands its answer back.
 */
class WVJBWebView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) : WebView(context, attrs) {

    init {
        settings.javaScriptEnabled = true
    }

    fun callHandler(handlerName: String, data: Any?, callback: ((String?) -> Unit)? = null) {
        val arg = if (data == null) "null" else JSONObject.quote(data.toString())
        val script = "(function(){var h=window[${JSONObject.quote(handlerName)}];return typeof h==='function'?h($arg):null})()"
        evaluateJavascript(script) { callback?.invoke(it) }
    }
}
