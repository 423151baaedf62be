/*
 * Shows a single URL in a JS-bridge WebView placed inside the fragment's state container, and
 * switches the base fragment between its loading and success views as pages load. The URL arrives
 * through the arguments bundle built by newInstance. It is read in onCreate, then loaded in
 * onActivityCreated and again on retry. initView creates the WebView and attaches two clients: a
 * chrome client for full-screen custom views, and a page client that reports progress, cancels on
 * SSL errors and keeps link navigation inside the view unless openOutsideWebView takes the link.
 * The WebView pauses and resumes with the fragment and is destroyed in onDestroy, while the
 * binding is dropped earlier, in onDestroyView.
 */
package com.norrovio.stroke.module.webview

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import com.blankj.utilcode.util.LogUtils
import com.dalbebex.comm.base.BaseFragment
import com.dalbebex.comm.weiget.jsbridge.WVJBWebView
import com.norrovio.stroke.databinding.FragmentWebBinding
import java.lang.ref.WeakReference

class WebFragment : BaseFragment() {

    private var webViewRef: WeakReference<WVJBWebView>? = null
    private var webView: WVJBWebView? = null
    private var customView: View? = null
    /**
     * Set only in onCreate when arguments exist, with a missing "url" becoming an empty string.
     * The fragment must therefore be created with arguments, as newInstance does, before
     * onActivityCreated or onRetry read it.
     */
    private lateinit var url: String
    /**
     * Non-null only between getCustomView and onDestroyView, and every !! access relies on that
     * window.
     */
    private var binding: FragmentWebBinding? = null

    override fun getStateContainer(): View = binding!!.webFrame


    override fun onRetry() {
        super.onRetry()
        webView?.loadUrl(url)
    }

    override fun getCustomView(): View {
        binding = FragmentWebBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun initView(view: View) {
          /*note 通过弱引用的方式构造一个webView的实例*/
        webViewRef = WeakReference(WVJBWebView(activity))
        webView = webViewRef!!.get()
        webView?.isNestedScrollingEnabled = true
        webView?.webChromeClient = CustomViewChromeClient()
        webView?.webViewClient = PageWebViewClient(this)
        // The WebView goes into webFrame, the same container that getStateContainer reports to the
        // base class.
        binding!!.webFrame.addView(webView)
    }

    override fun initData() {
    }

    override fun initEvent() {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        webView?.loadUrl(url)
    }

    inner class CustomViewChromeClient : WebChromeClient() {
        /**
         * The view is stored even when null, so onHideCustomView removes whatever was last shown.
         * Only a non-null view is laid over the page in webFrame.
         */
        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
            this@WebFragment.customView = view
            if (view == null) return
            binding!!.webFrame.addView(view)
        }

        override fun onHideCustomView() {
            customView ?: return
            binding!!.webFrame.removeView(customView)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            url = it.getString("url") ?: ""
        }
    }

    /**
     * Keeps the fragment only as a BaseFragment, to switch its loading and success views and to
     * reach its activity.
     */
    private class PageWebViewClient constructor(private val fragment: BaseFragment) :
        WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            LogUtils.i("------onPageStarted------  url---> $url")
            // Every page start, including in-view link navigations, switches the fragment to its
            // loading view until onPageFinished shows success.
            fragment.showLoadingView()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            LogUtils.i("------onPageFinished------")
            fragment.showLoadSuccess()
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            // Errors are only logged here; no error view is shown.
            LogUtils.i("------onReceivedError------")
        }

        /**
         * 当加载web网页后存在SSL证书错误的情况，如果加载源需要证书认证，需要将有关认证解决的结果通过handler反馈给加载源
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            super.onReceivedSslError(view, handler, error)
            LogUtils.i("------onReceivedSslError------")
            // Cancelling the handler aborts the load on any certificate error instead of
            // proceeding.
            handler?.cancel()
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            LogUtils.i("------shouldOverrideUrlLoading------")
            view?.loadUrl(url!!)
            // Loading the URL by hand and returning true keeps every link on this path inside this
            // WebView.
            return true
        }

        @RequiresApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            LogUtils.i("------shouldOverrideUrlLoading2------")
            // On API 24 and later, openOutsideWebView sees the request URI first. If it returns
            // true, the link counts as handled and the WebView loads nothing.
            if (openOutsideWebView(fragment.requireActivity(), request?.url)) return true
            view?.loadUrl(request?.url.toString())
            return true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The null check means teardown runs once. Child views are removed before destroy, and
        // then both references are dropped.
        if (webView != null) {
            webView?.removeAllViews()
            webView?.destroy()
            webView = null
            webViewRef?.clear()
            webViewRef = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared here, while the WebView lives on until onDestroy, so code that
        // runs between those two callbacks must not touch binding.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Forwarding pause and resume keeps the WebView's state in step with the fragment
        // lifecycle.
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    companion object {
        /**
         * Builds the fragment with the "url" argument that onCreate reads.
         */
        fun newInstance(url: String): WebFragment {
            val fragment = WebFragment()
            val args = Bundle()
            args.putString("url", url)
            fragment.arguments = args
            return fragment
        }
    }

}
